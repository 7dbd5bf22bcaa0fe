/*
 * Modifies an existing folder on the remote service. The constructor joins the base URL with the
 * modify endpoint. The two setters fill the request data with the folder id and the new
 * description. ejecutar posts that data and wraps the unchecked JSON reply in a
 * PortafolioEditResult. Both setters must run before ejecutar, since the data map is sent as it
 * stands then.
 */
package com.sylatix.educar.apidomain.api;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioEditRequest extends AuthenticatedRequest {
	public static final String PORTAFOLIO_ID = "portafolio_id";
	public static final String DESCRIPCION = "portafolio_descripcion";
	private static String url = UrlRepository.getUrl("urlModificarPortafolio");	
	private static Logger log = LoggerFactory.getLogger(PortafolioEditRequest.class);

	public PortafolioEditRequest(String baseUrl, IClienteHttp clientConfigurator,
			String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	/**
	 * Esta función se usa para ejecutar la modificación de una carpeta
	 * 
	 */
	@Override
	public PortafolioEditResult ejecutar() {
		JSONObject jsonResult;
		try {			
			jsonResult = this.getCliente().callRestService(this.getData());
			PortafolioEditResult portafolioEditResult = new PortafolioEditResult();
			portafolioEditResult.setJsonResult(jsonResult);
			return portafolioEditResult;
		} catch (Exception e) {
			// Any exception is caught and reported through an error result holding its message, so
			// callers must test the error flag rather than catch.
			log.error(e.getLocalizedMessage());
			PortafolioEditResult portafolioEditResult = new PortafolioEditResult();
			portafolioEditResult.setError(true);
			portafolioEditResult.setMessage(e.getLocalizedMessage());
			return portafolioEditResult;
		}
	}

	/**
	 * Each setter writes a single key in the shared data map, so calling it again replaces the
	 * earlier value instead of adding one.
	 */
	public void setPortafolioId(String portafolioId) {
		this.getData().put(PORTAFOLIO_ID, portafolioId);
	}

	public void setDescripcion(String descripcion) {
		this.getData().put(DESCRIPCION, descripcion);		
	}
	
	
}
