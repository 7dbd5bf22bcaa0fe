package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request para el envio del log del replicador
 *
 * 
 */
public class SubirLogReplicadorRequest extends AbstractGeneralAuthenticatedRequest<SubirLogReplicadorResult> {

	/**
	 * La url del servicio REST
	 */
	private static String url = UrlRepository.getUrl("urlUploadLog");

	private static Logger log = LoggerFactory.getLogger(SubirLogReplicadorRequest.class);

	public SubirLogReplicadorRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {

		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		// The base URL is kept as the repository URL, separate from the full service URL passed to
		// super.
		setUrlRepositorio(baseUrl);
	}

	@Override
	public SubirLogReplicadorResult ejecutarAuthenticated() {

		// inicializo el resultado
		SubirLogReplicadorResult resultado = new SubirLogReplicadorResult();

		// The post data comes from the authenticated base class.
		try {
			// fijo los parametros del servicio
			resultado.setJsonResult(getCliente().callRestService(this.getData()));

		} catch (Exception e) {
			log.error("El servidor no responde para el envio del log. " + e.getMessage());
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			return resultado;
		}
		// parseo el resultado
		resultado.parsearResultado();

		return resultado;
	}

}
