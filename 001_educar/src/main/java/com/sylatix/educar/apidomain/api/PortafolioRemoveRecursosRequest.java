/*
 * Removes resources from a folder on the remote service. The constructor joins the base URL with
 * the remove endpoint. The setters place the folder id and the array of resource ids in the
 * request data. ejecutar posts that data and wraps the unchecked JSON reply in a
 * PortafolioRemoveRecursosResult. Both setters must run before ejecutar for the request to name
 * what to remove.
 */
package com.sylatix.educar.apidomain.api;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioRemoveRecursosRequest extends AuthenticatedRequest {
	public static final String PORTAFOLIO_ID = "portafolio_id";
	public static final String RECURSOS = "recursos";

	private static String url = UrlRepository.getUrl("urlQuitarRecursoAlPortafolio"); 
	private static Logger log = LoggerFactory.getLogger(PortafolioRemoveRecursosRequest.class);

	public PortafolioRemoveRecursosRequest(String baseUrl,IClienteHttp clientConfigurator,
			String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	/**
	 * Esta función se usa para ejecutar el request
	 * 
	 */
	@Override
	public PortafolioRemoveRecursosResult ejecutar() {
		JSONObject jsonResult;
		try {			
			jsonResult = this.getCliente().callRestService(this.getData());
			PortafolioRemoveRecursosResult portafolioRemoveRecursosResult = new PortafolioRemoveRecursosResult();
			portafolioRemoveRecursosResult.setJsonResult(jsonResult);
			return portafolioRemoveRecursosResult;
		} catch (Exception e) {
			// Errors are returned as a result with the error flag and the exception message rather
			// than thrown.
			log.error(e.getLocalizedMessage());
			PortafolioRemoveRecursosResult portafolioRemoveRecursosResult = new PortafolioRemoveRecursosResult();
			portafolioRemoveRecursosResult.setError(true);
			portafolioRemoveRecursosResult.setMessage(e.getLocalizedMessage());
			return portafolioRemoveRecursosResult;
		}
	}

	public void setPortafolioId(String portafolioId) {
		this.getData().put(PORTAFOLIO_ID, portafolioId);				
	}

	/**
	 * The array is put into the data as given, so its serialization depends on how the client
	 * encodes the map.
	 */
	public void setRecursos(String[] recursos) {
		this.getData().put(RECURSOS, recursos);						
	}
	
}
