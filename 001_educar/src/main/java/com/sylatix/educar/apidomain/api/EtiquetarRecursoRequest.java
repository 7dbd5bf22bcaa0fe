/*
 * Builds and sends the request that attaches a tag to a resource. Each setter writes its value
 * straight into the data map under the key the service expects. ejecutar adds the site id, posts
 * the map through the inherited client, and returns the outcome as an EtiquetarRecursoResult. The
 * map is sent as it stands when ejecutar runs, so every setter must be called before it.
 */
package com.sylatix.educar.apidomain.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EtiquetarRecursoRequest extends AbstractGeneralRequest {

	/**
	 * Endpoint path, looked up once when the class loads and appended to the base URL given to the
	 * constructor.
	 */
	private static String url = UrlRepository.getUrl("urlEtiquetarRecursos");
	
	/**
	 * Request body. A LinkedHashMap keeps the keys in the order they were first put.
	 */
	private Map<Object, Object> data = new LinkedHashMap<Object, Object>();
	private String nombreUsuario;
	private String tokenUsuario;
	private String baseUrl;
	private Long idRecurso;
	private Long id;
	
	public EtiquetarRecursoRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}



	@Override
	public EtiquetarRecursoResult ejecutar() {		
		Client cliente = this.getCliente();
		
		// The site id is added at call time, so calling ejecutar again just overwrites the same
		// key.
		data.put("sitio_id", this.getSitioId());
		
		EtiquetarRecursoResult resultado = new EtiquetarRecursoResult();
		
		JSONObject result;
		try {
			result = cliente.callRestService(data);
			resultado.setJsonResult(result);
		} catch (Exception e) {
			resultado.setError(true);
			resultado.setMessage(e.getMessage());			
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

	/**
	 * The service takes a list of resources, so the single id is wrapped: setIdRecurso(42L) sends
	 * "recursos" as [42]. A later call replaces that list instead of adding to it.
	 */
	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;
		List<Long> lista = new ArrayList<Long>();
		lista.add(idRecurso);
		data.put("recursos", lista);
	}
	
}
