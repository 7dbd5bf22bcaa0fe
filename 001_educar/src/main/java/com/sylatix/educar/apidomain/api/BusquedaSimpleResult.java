/*
 * Parses a keyword search reply. Success is decided from the reply's own error code, because the
 * constructor turns off the base class code check.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaSimpleResult extends AbstractGeneralResult{
	private List<Recurso> recurso;
	private String baseUrl;
	private static Logger log = LoggerFactory.getLogger(BusquedaSimpleResult.class);
	
	public BusquedaSimpleResult() {
		this.setChequearPorCodigoDeError(false);
	}
	
	@Override
	public void parsear() {
		try {
			// Code 0 converts the result array into resources. Code 1 is only logged, leaving a
			// non-error result with no resource list. Any other code marks an error. A null code
			// throws when unboxed and is caught below as an error.
			Long codigo = getCodigoError();
			if(codigo == 0){
				List<Recurso> lista = JSONConverter.getInstance().convert(getJsonResult().getJSONArray("result"), Recurso.class);
				this.setRecurso(lista);
				log.debug(getMessage());
			}else if(codigo == 1){
				log.debug(getMessage());
			}else{
				setError(true);
				log.debug(getMessage());
			}			
		} catch (Exception e) {
			setError(true);
			setMessage(e.getMessage());
			log.error("Error al parsear JSON:" + e.getMessage());
		}
	}
	
	public void setRecurso(List<Recurso> recurso) {
		this.recurso = recurso;
	}
	
	public List<Recurso> getRecurso() {
		return recurso;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
}
