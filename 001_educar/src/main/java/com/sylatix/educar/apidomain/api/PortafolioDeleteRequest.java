/*
 * Deletes a folder on the remote service. The constructor joins the base URL with the delete
 * endpoint from UrlRepository. setPortafolioId puts the folder id into the request data, and
 * ejecutar posts that data and wraps the raw JSON reply in a PortafolioDeleteResult. The id must
 * be set before ejecutar runs, or the request goes out without it.
 */
package com.sylatix.educar.apidomain.api;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioDeleteRequest extends AuthenticatedRequest {
	public static final String PORTAFOLIO_ID = "portafolio_id";
	private static String url = UrlRepository.getUrl("urlBorrarPortafolio");	
	private static Logger log = LoggerFactory.getLogger(PortafolioDeleteRequest.class);

	public PortafolioDeleteRequest(String baseUrl, IClienteHttp clientConfigurator,
			String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	/**
	 * Esta función se usa para ejecutar el borrado de una carpeta
	 * 
	 */
	@Override
	public PortafolioDeleteResult ejecutar() {
		JSONObject jsonResult;
		try {			
			// The reply is stored without inspection; whether the service accepted the delete is
			// left to whoever reads the JSON in the result.
			jsonResult = this.getCliente().callRestService(this.getData());
			PortafolioDeleteResult portafolioDeleteResult = new PortafolioDeleteResult();
			portafolioDeleteResult.setJsonResult(jsonResult);
			return portafolioDeleteResult;
		} catch (Exception e) {
			// Failures never propagate: the caller gets a result with the error flag set and the
			// exception message.
			log.error(e.getLocalizedMessage());
			PortafolioDeleteResult portafolioDeleteResult = new PortafolioDeleteResult();
			portafolioDeleteResult.setError(true);
			portafolioDeleteResult.setMessage(e.getLocalizedMessage());
			return portafolioDeleteResult;
		}
	}

	public void setPortafolioId(String portafolioId) {
		this.getData().put(PORTAFOLIO_ID, portafolioId);
	}
	
}
