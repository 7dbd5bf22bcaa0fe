/*
 * Asks the service for one resource by id and converts the recurso object of the reply into a
 * Recurso. The site id and resource id are held only in the data map, which is also the POST body,
 * so the getters and setters read and write that map directly.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * Request de servicio que decuelve el recurso.
 *</pre>
 */
public class RecursoGetLiteRequest extends AbstractGeneralRequest {

	/**
	 * la url del servicio
	 */
	private static String url = UrlRepository.getUrl("urlRecursoGetLite");

	private static Logger log = LoggerFactory.getLogger(RecursoGetLiteRequest.class);

	public static final String SITIO_ID = "sitio_id";
	public static final String RECURSO = "rec_id";

	/**
	 * Los datos del Post
	 */
	private Map<String, Object> data = new HashMap<>();

	public RecursoGetLiteRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		// Puts the site id into the map, since getSitioId and the POST both read it from there.
		setSitioId(sitioId);
	}

	/**
	 * Builds the result itself without parsearResultado; any failure, from the call or from a
	 * reply lacking recurso, yields a result flagged with the exception message.
	 */
	@Override
	public RecursoGetLiteResult ejecutar() {

		// Proceso el resultado JSON
		try {

			JSONObject jsonObject = this.getCliente().callRestService(data);
			Recurso recurso = (Recurso) JSONConverter.getInstance()
					.convert(jsonObject.getJSONObject("recurso"), Recurso.class);

			RecursoGetLiteResult recursoGetLiteResult = new RecursoGetLiteResult();
			recursoGetLiteResult.setRecurso(recurso);

			return recursoGetLiteResult;

		} catch (Exception exception) {
			log.error(exception.getLocalizedMessage());

			RecursoGetLiteResult recursoGetLiteResult = new RecursoGetLiteResult();
			recursoGetLiteResult.setError(true);
			recursoGetLiteResult.setMessage(exception.getLocalizedMessage());

			return recursoGetLiteResult;

		}

	}

	@Override
	public String getSitioId() {
		return (String) data.get(SITIO_ID);
	}

	@Override
	public void setSitioId(String sitioId) {
		data.put(SITIO_ID, sitioId);
	}

	public Long getRecursoId() {
		return (Long) data.get(RECURSO);
	}

	/**
	 * Must be called before ejecutar; otherwise rec_id is absent from the POST and getRecursoId
	 * returns null.
	 */
	public void setRecursoId(Long recursoId) {
		data.put(RECURSO, recursoId);
	}

}
