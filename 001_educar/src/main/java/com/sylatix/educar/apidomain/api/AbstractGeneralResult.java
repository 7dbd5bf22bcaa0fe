package com.sylatix.educar.apidomain.api;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(AbstractGeneralResult.class);
	
	/**
	 * Starts false; only parsearResultado or setError turn it on.
	 */
	private Boolean error = false;

	private String message;

	private JSONObject jsonResult;

	private Long codigoError;

	/**
	 * Controlar este atributo si se quiere evitar que se evalue el codigo de error que retorna 
	 * la API. Por defecto se chequea que el valor sea 0
	 */
	private Boolean chequearPorCodigoDeError = true;
	
	/**
	 * jsonResult must be set first. Checks run in order: transport error, then business code, then
	 * the subclass parser.
	 */
	public void parsearResultado() {
		// The mere presence of error_code marks an error; codigo is not read, so codigoError keeps
		// its previous value.
		if (getJsonResult().has("error_code")) {
			setError(true);
			setMessage("El servicio no pudo interpretar el pedido por algún problema");
			log.error("El servicio no pudo interpretar el pedido por algún problema");		
		}else{
		
			log.debug("Intercambio de datos OK, respuesta válida");
			try {
				// A missing codigo or mensaje throws and is caught below, replacing the message
				// with the exception text.
				setCodigoError(getJsonResult().getLong("codigo"));
				setMessage(getJsonResult().getString("mensaje"));
				 //Si el JSON retornado es correcto, verificamos si no contiene ningún error de negocio en codigo
	            if(chequearPorCodigoDeError && getCodigoError()!= 0l){
	                //Hay error
	                setError(true);
					// Logeamos el error
	                log.debug("Error reportado por API:" + getMessage());
	            }				
			} catch (JSONException e) {
				setError(true);
				setMessage(e.getMessage());
				log.error("Error al parsear JSON:" + e.getMessage());
			}						
		}
		
		//Llamada al metodo parsear del hijo
		if(!getError()) {
			// Runs only without an error, so subclasses may assume codigo was 0 or checking was
			// turned off.
			this.parsear();
		}
	}

	public abstract void parsear();	


	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}


	public void setError(Boolean error) {
		this.error = error;
	}

	public Boolean getError() {
		return error;
	}
	
	public Boolean hasError() {
		return getError();
	}

	public void setJsonResult(JSONObject jsonResult) {
		this.jsonResult = jsonResult;
	}

	public JSONObject getJsonResult() {
		return jsonResult;
	}

	public void setCodigoError(Long codigoError) {
		this.codigoError = codigoError;
	}

	public Long getCodigoError() {
		return codigoError;
	}

	public Boolean getChequearPorCodigoDeError() {
		return chequearPorCodigoDeError;
	}

	public void setChequearPorCodigoDeError(Boolean chequearPorCodigoDeError) {
		this.chequearPorCodigoDeError = chequearPorCodigoDeError;
	}
	
	
	
}
