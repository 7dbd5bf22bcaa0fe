package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de {@link ChequearUsuarioLogueadoRequest}: si el
 * <code>login_token</code> consultado sigue siendo una sesion valida en la API
 * (la API responde con codigo 0).
 */
public class ChequearUsuarioLogueadoResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ChequearUsuarioLogueadoResult.class);

	private String loginToken;

	private Boolean logueado = false;

	@Override
	public void parsear() {
		// parsearResultado solo llama aqui si el codigo fue 0
		setLogueado(true);
		log.debug("La sesion del token sigue activa");
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	/**
	 * @return <code>true</code> si el usuario del token sigue logueado
	 */
	public Boolean getLogueado() {
		return logueado;
	}

	public void setLogueado(Boolean logueado) {
		this.logueado = logueado;
	}
}
