/*
 * Sends a comment on a resource to the comment endpoint and wraps the reply in a
 * ComentarUnRecursoResult. The caller fills the inherited data map through the setters under
 * rec_id, comentario, login_token and usr_id, then calls ejecutarAuthenticated, which adds
 * sitio_id and posts the map through the client. A failed call returns an error result with a
 * fixed message instead of throwing.
 */
package com.sylatix.educar.apidomain.api;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComentarUnRecursoRequest extends AbstractGeneralAuthenticatedRequest<ComentarUnRecursoResult> {
	
	
	private static String url = UrlRepository.getUrl("urlComentarRecurso");
	private static Logger log = LoggerFactory.getLogger(ComentarUnRecursoRequest.class);
	private String baseUrl;

	public ComentarUnRecursoRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		// The endpoint is fixed here as baseUrl followed by the configured comment path, so
		// setBaseUrl afterwards does not change where the request goes.
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	
		this.setUrlRepositorio(baseUrl);
	}

	///---SETTERS Y GETTERS  /////
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setRecursoId(Long recId) {
		this.getData().put("rec_id", recId);
	}
	public void  setTextoComentario(String comentario){
		this.getData().put("comentario", comentario);
	}
	public void setLoginToken(String loginToken){
		this.getData().put("login_token", loginToken);
	}
	
	public void setUsuario(String usrId){
		this.getData().put("usr_id", usrId);
	}
	

	@Override
	public ComentarUnRecursoResult ejecutarAuthenticated() {
		Client cliente = getCliente();
		// sitio_id is written on every call, so it replaces any value stored earlier under that
		// key.
		this.getData().put("sitio_id", this.getSitioId());
		
		
		ComentarUnRecursoResult resultado = new ComentarUnRecursoResult();
		
		JSONObject jsonResult;
		try {
			jsonResult = cliente.callRestService(this.getData());
			resultado.setJsonResult(jsonResult);
		} catch (Exception e) {
			//Armo un resultado de error;
			resultado.setError(true);
			// Returning from the catch skips parsearResultado, so an error result carries only the
			// flag and this message.
			resultado.setMessage("El servidor no responde a la consulta de comentarios");
			log.warn("El servidor no responde a la consulta de comentarios, "+e.getMessage());
			return resultado;
		}
		
		resultado.parsearResultado();
		
		return resultado;
	}
}
