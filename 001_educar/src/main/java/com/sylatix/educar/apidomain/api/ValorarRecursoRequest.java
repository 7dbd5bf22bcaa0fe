/*
 * Sends a resource rating. Callers set the resource id, user id and login token; ejecutar then
 * puts them, with the site id, into the request body, posts it to the configured "valorarRecurso"
 * URL, and returns a ValorarRecursoResult holding the response JSON, or the error flag and message
 * when the call throws.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Valora un recurso.
 * 
 */
public class ValorarRecursoRequest extends AbstractGeneralRequest {

	private static Logger log = LoggerFactory.getLogger(ValorarRecursoRequest.class);
	private static String url = UrlRepository.getUrl("valorarRecurso");

	/**
	 * Kept per instance, so each ejecutar call overwrites the same keys; values that were never
	 * set are sent as null.
	 */
	private Map data = new LinkedHashMap();

	private String recursoId;
	private String userId;
	private String loginToken;

	/**
	 * Unlike the other requests here, this constructor takes the base URL as its last argument.
	 */
	public ValorarRecursoRequest(IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey,
			String baseUrl) {
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public ValorarRecursoResult ejecutar() {
		Client cliente = this.getCliente();
		this.data.put("sitio_id", this.getSitioId());
	    this.data.put("usr_id", this.getUserId());
	    this.data.put("login_token", this.getLoginToken());
	    this.data.put("rec_id", this.getRecursoId());
	    // The score is always the fixed default from Constants; callers cannot choose it.
	    this.data.put("rec_puntaje", Constants.DEFAULT_VALORACION_VALUE);
	    ValorarRecursoResult valorarRecursoResult = new ValorarRecursoResult();
	    try {
	      valorarRecursoResult.setJsonResult(cliente.callRestService(this.data));
	    } catch (Exception exception) {
	      log.error("El servidor no responde a la Valoracion de Recurso");
	      valorarRecursoResult.setError(true);
	      valorarRecursoResult.setMessage(exception.getMessage());
	      return valorarRecursoResult;
	    }

	    return valorarRecursoResult;
	  }

	public String getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(String recursoId) {
		this.recursoId = recursoId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

}
