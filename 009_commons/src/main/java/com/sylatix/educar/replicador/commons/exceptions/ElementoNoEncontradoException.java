/*
 * Checked exception for a requested element that came back empty. Message and URL live in its own
 * fields and are never passed to `Exception`, so `getMessage()` stays null.
 */
package com.sylatix.educar.replicador.commons.exceptions;

public class ElementoNoEncontradoException extends Exception{

	private String errorMsg;
	private String urlEjecutada;
	
	public ElementoNoEncontradoException(String errorMsg, String urlEjecutada) {
		this.errorMsg = errorMsg;
		this.urlEjecutada = urlEjecutada;
	}
	
	public ElementoNoEncontradoException() {
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getUrlEjecutada() {
		return urlEjecutada;
	}
	public void setUrlEjecutada(String urlEjecutada) {
		this.urlEjecutada = urlEjecutada;
	}
}
