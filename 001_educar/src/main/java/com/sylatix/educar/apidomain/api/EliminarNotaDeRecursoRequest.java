/*
 * Deletes a note from a resource through the delete-note endpoint and wraps the reply in an
 * EliminarNotaDeRecursoResult. The request keeps its own ordered data map: the constructor creates
 * it with sitio_id, the setters add rec_id, usr_id, login_token and nota_id, and ejecutar posts it
 * through the client. A failed call returns an error result with a fixed message instead of
 * throwing.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EliminarNotaDeRecursoRequest extends AbstractGeneralRequest<EliminarNotaDeRecursoResult> {
	
	
	private static String url = UrlRepository.getUrl("urlEliminarUnaNota");
	private static Logger log = LoggerFactory.getLogger(EliminarNotaDeRecursoRequest.class);
	private String baseUrl;
	private Map data;
	
	public EliminarNotaDeRecursoRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		
		this.setBaseUrl(baseUrl);
		this.setData(new LinkedHashMap());
		// sitio_id is added once here rather than at execution, so it is lost if setData later
		// installs a map without it.
		this.getData().put("sitio_id", this.getSitioId());
	}

	@Override
	public EliminarNotaDeRecursoResult ejecutar() {
		Client cliente = getCliente();
		EliminarNotaDeRecursoResult resultado = new EliminarNotaDeRecursoResult();
		JSONObject jsonResult;
		try {
			jsonResult = cliente.callRestService(this.getData());
			resultado.setJsonResult(jsonResult);
		} catch (Exception e) {
			//Armo un resultado de error;
			resultado.setError(true);
			resultado.setMessage("El servidor no responde a la consulta de eliminar nota de recurso");
			log.warn("El servidor no responde a la consulta de eliminar nota de recurso, "+e.getMessage());
			// Returning here skips parsearResultado, so an error result carries only the flag and
			// the message.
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

	public void setData(Map data) {
		this.data = data;
	}

	public Map getData() {
		return data;
	}

	public void setRecursoId(Long recId) {
		this.getData().put("rec_id", recId);
	}

	public void setUserId(String user) {
		this.getData().put("usr_id", user);
	}

	public void setLoginToken(String loginToken) {
		this.getData().put("login_token", loginToken);
	}

	public void setNotaId(Long notaId) {
		this.getData().put("nota_id", notaId);
	}

	
}
