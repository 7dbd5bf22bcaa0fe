/*
 * Sends a "me gusta" action on one resource for a logged-in user and wraps the service reply in a
 * MeGustaResult. The caller sets the user id, login token and resource id through the setters,
 * then calls ejecutarAuthenticated. That method copies those values and the site id into the
 * request data and makes a single REST call.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeGustaRequest extends
		AbstractGeneralAuthenticatedRequest<MeGustaResult> {

	private static Logger log = LoggerFactory.getLogger(MeGustaRequest.class);
	private static String url = UrlRepository.getUrl("meGusta");
	private Long recursoId;
	private String userId;
	private String loginToken;

	public MeGustaRequest(IClienteHttp clientConfigurator, String sitioId,
			String appName, String privateKey, String baseUrl) {

		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.setUrlRepositorio(baseUrl);
	}

	/**
	 * A failed call returns at once with the error flag and the exception message set, so
	 * parsearResultado runs only when a reply was received.
	 */
	@Override
	public MeGustaResult ejecutarAuthenticated() {

		Client cliente = this.getCliente();

		// These values are read at call time, so a setter not called beforehand leaves its key
		// holding null.
		this.getData().put("sitio_id", this.getSitioId());
		this.getData().put("usr_id", this.getUserId());
		this.getData().put("login_token", this.getLoginToken());
		this.getData().put("rec_id", this.getRecursoId());

		MeGustaResult meGustaResult = new MeGustaResult();

		try {
			meGustaResult.setJsonResult(cliente.callRestService(this.getData()));	
		} catch (Exception exception) {
			log.error("El servidor no responde al MeGusta de un Recurso");
			meGustaResult.setError(true);
			meGustaResult.setMessage(exception.getMessage());
			return meGustaResult;
		}

		meGustaResult.parsearResultado();
		return meGustaResult;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the loginToken
	 */
	public String getLoginToken() {
		return loginToken;
	}

	/**
	 * @param loginToken
	 *            the loginToken to set
	 */
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	/**
	 * @return the recursoId
	 */
	public Long getRecursoId() {
		return recursoId;
	}

	/**
	 * @param recursoId
	 *            the recursoId to set
	 */
	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}

}
