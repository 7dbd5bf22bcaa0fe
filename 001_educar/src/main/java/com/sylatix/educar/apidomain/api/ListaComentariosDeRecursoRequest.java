/*
 * Asks the service for the comments on one resource. The caller sets the resource id, and ejecutar
 * adds the site id and posts the map. The JSON reply goes to a ListaComentariosDeRecursoResult,
 * which turns it into Comentario objects.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaComentariosDeRecursoRequest extends AbstractGeneralRequest {

	private static String url = UrlRepository.getUrl("urlObtenerComentarios");
	
	private static Logger log = LoggerFactory.getLogger(ListaComentariosDeRecursoRequest.class);
	
	@SuppressWarnings("rawtypes")
	private Map data;

	public ListaComentariosDeRecursoRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		// Starts with an empty body. setData can replace this map, and ejecutar sends whichever
		// map is current.
		setData(new LinkedHashMap());
	}	
	

	@SuppressWarnings("rawtypes")
	public void setData(Map data) {
		this.data = data;
	}

	@SuppressWarnings("rawtypes")
	public Map getData() {
		return data;
	}
	
	@Override
	public ListaComentariosDeRecursoResult ejecutar() {		
		Client cliente = this.getCliente();
		
		// The site id is added at call time, so a map supplied through setData still gets it.
		data.put("sitio_id", this.getSitioId());
		
		ListaComentariosDeRecursoResult resultado = new ListaComentariosDeRecursoResult();
		
		try {
			JSONObject jsonResult = cliente.callRestService(getData());
			resultado.setJsonResult(jsonResult);
		} catch(Exception e) {
			// A failed call is logged with a fixed message and the error is flagged, but parsing
			// still runs on the result afterwards.
			resultado.setError(true);
            resultado.setMessage("El servidor no responde a la consulta de comentario");
			log.warn("El servidor no responde a la consulta de comentario, " + e.getMessage());
		}
		resultado.parsearResultado();
        return resultado;		
	}
	
	/**
	 * Without this call, rec_id is absent from the request.
	 */
	public void setRecursoId(Long recId) {
		getData().put("rec_id", recId);
	}


}
