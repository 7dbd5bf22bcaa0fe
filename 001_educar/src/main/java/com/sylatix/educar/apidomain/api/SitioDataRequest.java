package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * <pre>
 *
 * Pide los datos del Sitio.
 *
 * </pre>
 *
 *
 */
public class SitioDataRequest extends AbstractGeneralRequest {

	/**
	 * la url del servicio
	 */
	private static String url = UrlRepository.getUrl("urlSitioData");

	private static Logger log = LoggerFactory.getLogger(SitioDataRequest.class);

	/**
	 * Parametros para controlar la actualizaciones.
	 */
	private String updateParams;

	public SitioDataRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public SitioDataResult ejecutar() {

		// inicializo el resultado
		SitioDataResult resultado = new SitioDataResult();

		// asigno el cliente
		Client cliente = this.getCliente();

		// seteo el post
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("sitio_id", this.getSitioId());
		// Put into the map even when updateParams is null.
		data.put("update_params", this.getUpdateParams());

		try {
			// fijo los parametros del servicio
			resultado.setJsonResult(cliente.callRestService(data));
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de Data del Sitio");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			return resultado;
		}

		// parseo el resultado
		resultado.parsearResultado();

		return resultado;
	}

	public String getUpdateParams() {
		return updateParams;
	}

	public void setUpdateParams(String updateParams) {
		this.updateParams = updateParams;
	}

}
