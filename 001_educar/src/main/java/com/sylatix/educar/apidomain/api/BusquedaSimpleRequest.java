/*
 * Builds a keyword search request. Setters put search_string, limit, offset and a fields list into
 * one map. ejecutar adds sitio_id, sends the map and parses the reply into a BusquedaSimpleResult
 * that carries this request's base URL. setLimiteResultados has to run before calcularOffset,
 * which derives the offset from a page number.
 */
package com.sylatix.educar.apidomain.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaSimpleRequest extends AbstractGeneralRequest {
	private static String url = UrlRepository.getUrl("busquedaSimple");
	private static Logger log = LoggerFactory.getLogger(BusquedaSimpleRequest.class);
	private String baseUrl;
	private Map data;
	private Long limiteResultados;
	
	
	public Long getLimiteResultados() {
		return limiteResultados;
	}
	
	public BusquedaSimpleRequest(String baseUrl,
	IClienteHttp clientConfigurator, String sitioId, String appName,
	String privateKey) {
		super(baseUrl+url,clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
		data = new LinkedHashMap();
	}

	public void setPalabraABuscar(String palabra) {
		data.put("search_string", palabra);
	}
	
	@Override
	public BusquedaSimpleResult ejecutar(){
		Client cliente = getCliente();
		data.put("sitio_id",getSitioId());
		BusquedaSimpleResult resultado = new BusquedaSimpleResult();
		resultado.setBaseUrl(this.getBaseUrl());
		try {
		    // A failed call returns an error result holding the exception message, without
		    // parsing.
		    resultado.setJsonResult(cliente.callRestService(data));
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de busqueda simple");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
		    return resultado;
		}
	
		resultado.parsearResultado();
		return resultado;
	}
		
	/**
	 * Sends under fields a list of these eleven resource attributes.
	 */
	public void agregarCamposLite(){
		List<String> parametrosRequeridos = new ArrayList<String>();
		parametrosRequeridos.add("rec_titulo"); 
		parametrosRequeridos.add("rec_descripcion"); 
		parametrosRequeridos.add("rec_small_icon_image_id"); 
		parametrosRequeridos.add("rec_medium_icon_image_id"); 
		parametrosRequeridos.add("etiquetas"); 
		parametrosRequeridos.add("rec_tipo_funcional_id"); 
		parametrosRequeridos.add("rec_fecha"); 
		parametrosRequeridos.add("rec_cant_votos"); 
		parametrosRequeridos.add("rec_cant_portafolios"); 
		parametrosRequeridos.add("rec_cant_descargas_offline"); 
		parametrosRequeridos.add("rec_cant_comentarios");
		data.put("fields", parametrosRequeridos);
	}
	
	/**
	 * limite must be non-null. limit is sent as a string, while offset is sent as a Long.
	 */
	public void setLimiteResultados(Long limite){
		this.limiteResultados = limite; 
		data.put("limit",limite.toString());

	}
	
	/**
	 * Pages count from 1: with limit 20, page 1 gives offset 0 and page 3 gives offset 40. A
	 * missing or zero limit throws NullPointerException, and a page of 0 or below gives a negative
	 * offset.
	 */
	public void calcularOffset(Long pagina){
		if(getLimiteResultados()==null || getLimiteResultados().equals(0L)){
			throw new NullPointerException("No esta definido el limite de resultados");
		}else{
			data.put("offset",(pagina-1)*getLimiteResultados());
		}
	}


	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
	
	
	
	
	
}
