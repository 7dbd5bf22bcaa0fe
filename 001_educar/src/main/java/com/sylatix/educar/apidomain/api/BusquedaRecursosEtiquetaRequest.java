/*
 * Lists the resources attached to a tag in two calls. The tag endpoint first returns resource ids.
 * When that array is non-empty, buscarLite sends the ids to the lite listing endpoint, and its
 * reply replaces the first one before parsing. Both calls are built from the same data map, so the
 * second also carries sitio_id, usr_id, login_token and etiqueta_id. An empty recursos array skips
 * the second call, and the first reply is parsed as is.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaRecursosEtiquetaRequest extends AbstractGeneralRequest {

	private static String url = UrlRepository.getUrl("urlRecursosEtiqueta");

	private static String urlBusqueda = UrlRepository.getUrl("urlListarLite");
	private static Logger log = LoggerFactory.getLogger(BusquedaRecursosEtiquetaRequest.class);

	private Map<Object, Object> data = new LinkedHashMap<Object, Object>();
	private String baseUrl;
	private String nombreUsuario;
	private String tokenUsuario;
	private Long id;

	public BusquedaRecursosEtiquetaRequest(String baseUrl,
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}

	@Override
	public BusquedaRecursosEtiquetaResult ejecutar() {
		Client cliente = getCliente();

		data.put("sitio_id", getSitioId());
		BusquedaRecursosEtiquetaResult resultado = new BusquedaRecursosEtiquetaResult();
		try {
			JSONObject result = cliente.callRestService(data);
			// getJSONArray throws when the reply has no recursos key; the catch turns that into an
			// error result.
			if(result.getJSONArray("recursos").length() > 0){
				result = buscarLite(result.getJSONArray("recursos"));
			}
			resultado.setJsonResult(result);
		} catch (Exception exception) {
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

	/**
	 * The tag id is sent as etiqueta_id on the first call and stays in the map for the second.
	 */
	public void setId(Long id) {
		this.id = id;
		data.put("etiqueta_id", id);
	}
	
	/**
	 * Calls setUrl on the Client from getCliente to point it at baseUrl plus the lite URL. It then
	 * adds the id array under recursos to the same map that holds the earlier keys. Failures are
	 * logged and rethrown, so ejecutar reports them as an error result.
	 */
	public JSONObject buscarLite(JSONArray listaIds) throws Exception {
		
		Client cliente = getCliente();
		String urlBusq = baseUrl + urlBusqueda;
		cliente.setUrl(urlBusq);
		data.put("sitio_id", getSitioId());
		data.put("recursos", listaIds);
		JSONObject resultLite = null;
	
		try {
			resultLite = cliente.callRestService(data);
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de novedades: "+ e.getMessage());
			throw e;
		}
		return resultLite;
	}
}
