/*
 * Requests the notes of one user. The site id goes into the body at construction, and setUserId
 * and setLoginToken add the user's credentials. ejecutar posts the map and lets a
 * ListaNotasDeUsuarioResult parse the reply.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaNotasDeUsuarioRequest extends AbstractGeneralRequest {

	private static String url = UrlRepository.getUrl("urlObtenerNotasDeUsuario");
	
	private static Logger log = LoggerFactory.getLogger(ListaNotasDeUsuarioRequest.class);	
	
	@SuppressWarnings("rawtypes")
	private Map data;

	public ListaNotasDeUsuarioRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		// The map is set before sitio_id is put into it. Replacing the map later through setData
		// drops that key, because ejecutar does not add it again.
		setData(new LinkedHashMap());
		data.put("sitio_id", this.getSitioId());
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
	public ListaNotasDeUsuarioResult ejecutar() {
		Client cliente = this.getCliente();
		ListaNotasDeUsuarioResult resultado = new ListaNotasDeUsuarioResult();
		JSONObject jsonResult;
		try {
			jsonResult = cliente.callRestService(getData());
			resultado.setJsonResult(jsonResult);
		} catch (Exception e) {
			// A failed call is logged and flagged with a fixed message, yet parsing still runs
			// afterwards.
			resultado.setError(true);
            resultado.setMessage("El servidor no responde a la consulta de notas de usuario");
			log.warn("El servidor no responde a la consulta de notas de usuario, " + e.getMessage());
		}
		resultado.parsearResultado();
        return resultado;
	}
	
	/**
	 * Stored under usr_id. Like the token, it is read only when ejecutar sends the map, so set
	 * both before calling it.
	 */
	public void setUserId(String nombreUsuario) {
		getData().put("usr_id", nombreUsuario);
	}
	
	public void setLoginToken(String loginToken) {
		getData().put("login_token", loginToken);
	}

}
