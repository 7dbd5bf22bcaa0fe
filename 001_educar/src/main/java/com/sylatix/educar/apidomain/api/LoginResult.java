package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Usuario;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de {@link LoginRequest}. Si la API acepto las credenciales
 * (codigo 0), trae el <code>login_token</code> de la sesion y el
 * {@link Usuario} logueado (nombre, clave y token), que el resto de los pedidos
 * autenticados usa.
 */
public class LoginResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(LoginResult.class);

	public static final String LOGIN_TOKEN = "login_token";

	private String userName;

	private String clave;

	private String loginToken;

	private Usuario usuario;

	@Override
	public void parsear() {
		setLoginToken(getJsonResult().optString(LOGIN_TOKEN, null));
		Usuario logueado = new Usuario();
		logueado.setNombreUsuario(getUserName());
		logueado.setClave(getClave());
		logueado.setLoginToken(getLoginToken());
		setUsuario(logueado);
		log.info("Se conecto el usuario " + getUserName());
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
