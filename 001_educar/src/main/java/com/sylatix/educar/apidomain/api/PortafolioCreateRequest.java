/*
 * Creates a folder on the remote service. The constructor joins the base URL with the creation
 * endpoint read from UrlRepository. setDescripcion stores the description in the request data.
 * ejecutar then posts that data through the HTTP client and wraps the JSON reply in a
 * PortafolioCreateResult. Call setDescripcion before ejecutar, because the data is sent as it
 * stands at that moment.
 */
package com.sylatix.educar.apidomain.api;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioCreateRequest extends AuthenticatedRequest {
	public static final String DESCRIPCION = "portafolio_descripcion";
	private static String url = UrlRepository.getUrl("urlCrearPortafolio");	
	private static Logger log = LoggerFactory.getLogger(PortafolioCreateRequest.class);

	public PortafolioCreateRequest(String baseUrl, IClienteHttp clientConfigurator,
			String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	/**
	 * Esta función se usa para ejecutar la creación de una carpeta
	 * 
	 */
	@Override
	public PortafolioCreateResult ejecutar() {
		JSONObject jsonResult;
		try {			
			jsonResult = this.getCliente().callRestService(this.getData());
			// The reply is only stored here; nothing in this method checks its content, so a reply
			// the service reports as an error still comes back with the error flag unset.
			PortafolioCreateResult portafolioCreateResult = new PortafolioCreateResult();
			portafolioCreateResult.setJsonResult(jsonResult);
			return portafolioCreateResult;
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			PortafolioCreateResult portafolioCreateResult = new PortafolioCreateResult();
			portafolioCreateResult.setError(true);
			portafolioCreateResult.setMessage(e.getLocalizedMessage());
			return portafolioCreateResult;
		}
	}

	public void setDescripcion(String descripcion) {
		this.getData().put(DESCRIPCION, descripcion);		
	}
	
}
