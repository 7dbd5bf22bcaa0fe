/*
 * Fetches featured and recommended items for a site and builds a DestacadosResult from the reply.
 * The constructor seeds the ordered parameter map with sitio_id, and ejecutar posts that map
 * through the client, asking the result for 4 featured and 4 recommended entries, with image paths
 * built from the base URL and the online image path. The endpoint path and base URL are static, so
 * every instance shares them.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DestacadosRequest extends AbstractGeneralRequest{

	
	
	private static final Integer DESTACADOS_A_MOSTRAR    = 4;
	private static final Integer RECOMENDADOS_A_MOSTRAR  = 4;
	
	private static String url =UrlRepository.getUrl("urlDestacados");
	
	private static Logger log = LoggerFactory.getLogger(DestacadosRequest.class);
	
	private Map request = new LinkedHashMap();
	
	public DestacadosRequest(IClienteHttp clientConfigurator,String sitioId, String appName, String privateKey, String baseUrl) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.agregarParametro("sitio_id",getSitioId());
		// Because baseUrl is static, each new instance overwrites it for all existing ones, and
		// ejecutar uses whichever value was set last.
		setBaseUrl(baseUrl);
	}
	

	protected void agregarParametro(String clave, String valor){
		this.getRequest().put(clave, valor);
	}


	@Override
	public DestacadosResult ejecutar() {
		DestacadosResult resultado = new DestacadosResult();
		JSONObject response;
		try {
			response = this.getCliente().callRestService(this.getRequest());
			resultado.inicializar(response, this.getBaseUrl(), UrlRepository.getUrl("urlImagenesOnline"), DESTACADOS_A_MOSTRAR, RECOMENDADOS_A_MOSTRAR);
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de destacados");
			
			// Any exception, including one thrown by inicializar, leaves codigo 1 and the
			// exception text as mensaje.
			resultado.setCodigo(1L);
			resultado.setMensaje(e.getMessage());
		}
		
		return resultado;
	}


	public static String getUrl() {
		return url;
	}


	/**
	 * Only instances built afterwards see a new path, since the constructor joins it with the base
	 * URL once.
	 */
	public static void setUrl(String url) {
		DestacadosRequest.url = url;
	}//--- SETTERS Y GETTERS	
	
	public Map getRequest() {
		return request;
	}


	public void setRequest(Map request) {
		this.request = request;
	}

	private static String baseUrl;

	public static void setBaseUrl(String baseUrl) {
		DestacadosRequest.baseUrl = baseUrl;
	}


	public static String getBaseUrl() {
		return baseUrl;
	}

	
	
}
