/*
 * Fetches one folder by id and, when it has resources, a light listing of those resources.
 * ejecutar posts the request data to the get-folder endpoint. It rejects replies carrying
 * error_code or a nonzero codigo, and converts the reply into a Portafolio with JSONConverter. If
 * that Portafolio lists resources, it points the same HTTP client at the ListarLiteRequest
 * endpoint and runs a second request whose resources are copied into the result. setPortafolioId
 * must be called first; getPortafolioId reads the id back from the data map.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Portafolio;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioGetRequest extends AuthenticatedRequest {
	public static final String PORTAFOLIO_ID = "portafolio_id";

	private static String url = UrlRepository.getUrl("urlObtenerPortafolio");
	private static Logger log = LoggerFactory.getLogger(PortafolioGetRequest.class);
	/**
	 * The bare base URL is kept so that the follow-up listing call can build a different endpoint
	 * from it.
	 */
	private String baseUrl = null;
	
	public PortafolioGetRequest(String baseUrl, IClienteHttp clientConfigurator,
			String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}

	/**
	 * Esta función se usa para obtener una carpeta
	 * 
	 */
	@Override
	public PortafolioGetResult ejecutar() {
		JSONObject jsonResult;
		// Created before the try so that the catch block fills in the same object, which may
		// already hold the raw JSON reply.
		PortafolioGetResult portafolioGetResult = new PortafolioGetResult();
		try {
			jsonResult = this.getCliente().callRestService(this.getData());
			portafolioGetResult.setJsonResult(jsonResult);

			// Si el web service retorno un error desconocido, logeamos y retornamos error			
			if (jsonResult.has("error_code")) {
				log.info("Hubo un error en el request");
				portafolioGetResult.setError(true);
				portafolioGetResult.setMessage("Hubo un error en el request");
				return portafolioGetResult;
			}
			// Obtenemos el mensaje de exito o de error
			Integer valueCode = jsonResult.getInt("codigo");
			portafolioGetResult.setMessage(jsonResult.getString("mensaje"));

			// Si el web service retorno error, logeamos y retornamos el error
			portafolioGetResult.setCodigoError(valueCode.longValue());
			// Only codigo 0 counts as success; for example, codigo 3 returns an error result whose
			// message is the service's mensaje and whose error code is 3.
			if (valueCode != 0) {
				log.error("Problemas al parsear el Json");
				portafolioGetResult.setError(true);
				portafolioGetResult.setMessage(jsonResult.getString("mensaje"));
				return portafolioGetResult;
			}

			Portafolio portafolio = (Portafolio) JSONConverter.getInstance().convert(jsonResult, Portafolio.class);
			portafolioGetResult.setPortafolio(portafolio);
			// Obtenemos los datos de los recursos de la carpeta
			if (portafolio.getRecursos() != null && portafolio.getRecursos().size() > 0) {
				// This changes the URL of the client shared with this request, so any later call
				// made through the same client goes to the listing endpoint.
				this.getCliente().setUrl(baseUrl + ListarLiteRequest.url);
				ListarLiteRequest listarLiteRequest = new ListarLiteRequest(this.getSitioId(), this.getAppname(),
						this.getPrivateKey(), this.getCliente());
				listarLiteRequest.setSitioId(this.getSitioId());
				listarLiteRequest.setRecursos(portafolio.getRecursos());
				ListarLiteResult listarLiteResult = listarLiteRequest.ejecutar();
				// The resource list comes from the second reply; if the folder has no resources,
				// this list stays null.
				portafolioGetResult.setRecursos(listarLiteResult.getRecursos());
			}

			return portafolioGetResult;
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			portafolioGetResult.setError(true);
			portafolioGetResult.setMessage(e.getLocalizedMessage());				
			return portafolioGetResult;
		}
	}

	/**
	 * The cast assumes the id was stored as a String, as setPortafolioId does.
	 */
	public String getPortafolioId() {
		return (String)this.getData().get(PortafolioGetRequest.PORTAFOLIO_ID);
	}
	
	public void setPortafolioId(String portafolioId) {
		this.getData().put(PORTAFOLIO_ID, portafolioId);
	}
}
