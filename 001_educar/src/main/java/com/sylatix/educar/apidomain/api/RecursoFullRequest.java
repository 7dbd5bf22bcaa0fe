package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * La clase que se usa para pedir los datos del recurso
 *
 */
public class RecursoFullRequest extends AbstractGeneralRequest {

	/**
	 * la url del servicio
	 */
	private static String url = UrlRepository.getUrl("urlRecursoFull");

	private static Logger log = LoggerFactory.getLogger(TemaRequest.class);

	/**
	 * El id del recurso que se desea ver
	 */
	private String id;

	/**
	 * Los datos del Post
	 */
	private Map<String, String> data = new LinkedHashMap<>();

	/**
	 * The id must be set with setId before calling ejecutar.
	 */
	public RecursoFullRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public RecursoFullResult ejecutar() {

		// asigno el cliente
		Client cliente = this.getCliente();

		// seteo el post
		data.put("sitio_id", this.getSitioId());
		// rec_id is written both here and in setId, so the last id set is the one sent.
		data.put("rec_id", id.toString());

		// inicializo el resultado
		RecursoFullResult resultado = new RecursoFullResult();

		try {
			// hago la llamada al servicio REST
			resultado.setJsonResult(cliente.callRestService(data));
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de novedades");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			return resultado;
		}

		// parseo el resultado
		resultado.parsearResultado();

		return resultado;
	}

	public void setId(String id) {
		this.id = id;
		// The id must be non-null.
		data.put("rec_id", id.toString());
	}

}
