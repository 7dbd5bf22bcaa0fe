/*
 * Sends a tag id together with a description to the modify-tag endpoint and wraps the reply in an
 * EtiquetaModificarResult. Each setter stores its value in a field and in the ordered map as
 * usr_id, login_token, etiqueta_descripcion or etiqueta_id, and ejecutar adds sitio_id before
 * posting the map through the client. Both the id and the description travel in that one map, so
 * the tag is picked by etiqueta_id.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class EtiquetaModificarRequest extends AbstractGeneralRequest {

	private static String urlModificar = UrlRepository.getUrl("urlModificarEtiqueta");
	private Map<Object,Object> data = new LinkedHashMap<Object,Object>();
	private String baseUrl;
	private String nombreUsuario;
	private String tokenUsuario;
	private String descripcion;
	private Long id;

	public EtiquetaModificarRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(baseUrl + urlModificar, clientConfigurator, sitioId, appName, privateKey);
		// Kept only for the getter; the endpoint was already joined from baseUrl in the superclass
		// call.
		this.baseUrl = baseUrl;
	}

	@Override
	public EtiquetaModificarResult ejecutar() {
		Client cliente = getCliente();
		data.put("sitio_id", this.getSitioId());

		EtiquetaModificarResult resultado = new EtiquetaModificarResult();
		JSONObject result;
		try {
			result = cliente.callRestService(data);
			resultado.setJsonResult(result);
		} catch (Exception exception) {
			resultado.setError(true);
			// Failure sets the error flag and the exception text, then returns before
			// parsearResultado runs.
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

	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
		data.put("etiqueta_descripcion", descripcion);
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
}
