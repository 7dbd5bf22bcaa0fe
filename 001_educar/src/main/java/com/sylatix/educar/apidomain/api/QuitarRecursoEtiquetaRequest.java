/*
 * Sends the POST that removes one resource from a tag. Each setter stores its value in a field and
 * also in the data map, under the key the service expects. ejecutar then adds sitio_id, posts the
 * map and wraps either the JSON reply or the failure in a QuitarRecursoEtiquetaResult.
 */
package com.sylatix.educar.apidomain.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuitarRecursoEtiquetaRequest extends AbstractGeneralRequest {

	private static String url = UrlRepository.getUrl("urlQuitarRecursoEtiqueta");
	/**
	 * Insertion-ordered POST body filled by the setters, so they must run before ejecutar; calling
	 * a setter again overwrites its key.
	 */
	private Map<Object, Object> data = new LinkedHashMap<Object, Object>();

	private String baseUrl;
	/**
	 * El nombre del usuario de un contexto seguro
	 */
	private String nombreUsuario;
	/**
	 * El token del usuario
	 */
	private String tokenUsuario;

	/* Especificidades de los datos del post */
	/**
	 * El id de la etiqueta que se asocia al recurso
	 */
	private Long id;
	/**
	 * El id del recurso que se quita
	 */
	private Long idRecurso;

	public QuitarRecursoEtiquetaRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId,
			String appName, String privateKey) {
		// The service address is fixed here from baseUrl; setBaseUrl later changes only the stored
		// field.
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;

	}

	@Override
	public QuitarRecursoEtiquetaResult ejecutar() {
		Client cliente = this.getCliente();

		// seteo el post
		data.put("sitio_id", this.getSitioId());

		QuitarRecursoEtiquetaResult resultado = new QuitarRecursoEtiquetaResult();
		try {

			resultado.setJsonResult(cliente.callRestService(data));

		} catch (Exception exception) {

			// On any failure the result is returned flagged with the exception message, and
			// parsearResultado is skipped.
			resultado.setError(true);
			resultado.setMessage(exception.getMessage());
			return resultado;
		}

		resultado.parsearResultado();

		return resultado;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
		data.put("usr_id", nombreUsuario);
	}

	public String getTokenUsuario() {
		return tokenUsuario;
	}

	public void setTokenUsuario(String tokenUsuario) {
		this.tokenUsuario = tokenUsuario;
		data.put("login_token", tokenUsuario);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
		data.put("etiqueta_id", id);
	}

	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;

		// The service takes a list, so the single id is wrapped; each call replaces the previous
		// list, e.g. setIdRecurso(5) then setIdRecurso(7) sends [7].
		List<Long> lista = new ArrayList<Long>();
		lista.add(idRecurso);
		data.put("recursos", lista);
	}

}
