/*
 * Wraps the outcome of a login call: a numeric code, a message, and on success the user and the
 * login token. It also keeps the raw JSON response. It can be built directly from a code and a
 * message, or parsed from the service's JSON.
 */
package com.sylatix.educar.desktop.online.domain;

import com.sylatix.educar.apidomain.domain.Usuario;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase que encapsula la respuesta de un login y preserva su estructura.
 */
public class ResultadoLogin {
	
	private Usuario usuario;
	private Long codigo;
	private String loginToken;
	private String mensaje;
	/**
	 * Stored before parsing begins, so the raw response is kept even when parsing fails.
	 */
	private JSONObject jsonResponse;

	public ResultadoLogin(Long codigo, String mensaje){
		setCodigo(codigo);
		setMensaje(mensaje);
	}
	
	public ResultadoLogin(JSONObject respuesta, String nombreUsuario) {
		setJsonResponse(respuesta);
		
		try {
			setCodigo(respuesta.getLong("codigo"));
			setMensaje(respuesta.getString("mensaje"));
			
			// Code 1 means success. Only then are the user and the token filled in. The Long is
			// unboxed here, so the comparison is numeric.
			if (getCodigo() == 1){
				// The user is built from the name the caller passed in, not from a field of the
				// response.
				setUsuario(new Usuario(nombreUsuario));
				setLoginToken(respuesta.getString("login_token"));				
			}
			
		} catch (JSONException e) {
			// TODO manejar cuando las respuestas del servicio son un JSON impreciso o no válido.
			e.printStackTrace();
			// Any parse failure ends with code 0 and a fixed message, even after later fields were
			// already set. For example, a success reply without "login_token" still has usuario
			// set but ends with code 0.
			setCodigo(0L);
			setMensaje("Error en la respuesta JSON");
		}
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public JSONObject getJsonResponse() {
		return jsonResponse;
	}

	public void setJsonResponse(JSONObject jsonResponse) {
		this.jsonResponse = jsonResponse;
	}
}
