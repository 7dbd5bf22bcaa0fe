/*
 * Holds the tag list parsed from the etiquetas array of a tags response.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Etiqueta;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaEtiquetaResult extends AbstractGeneralResult{
		private static Logger log = LoggerFactory.getLogger(BusquedaEtiquetaResult.class);
		private String baseUrl;
		private List<Etiqueta> etiqueta; 
		
	
	/**
	 * Converts the etiquetas JSON array into Etiqueta objects. Any failure, such as a missing
	 * etiquetas key, leaves etiqueta unset and marks the result as an error with a fixed message
	 * instead of throwing.
	 */
	@Override
	public void parsear() {
		try {
			List<Etiqueta> lista = JSONConverter.getInstance().convert(getJsonResult().getJSONArray("etiquetas"), Etiqueta.class);
			this.setEtiqueta(lista);
			log.info("Las etiquetas se convirtieron con exito");
			
		} catch (Exception e) {
			log.error("No se pudo hacer la conversion");
			setError(true);
			setMessage("No se pudo hacer la conversion de etiquetas");
			
		}

	}
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
	public void setEtiqueta(List<Etiqueta> etiqueta) {
		this.etiqueta = etiqueta;
	}
	public List<Etiqueta> getEtiqueta() {
		return etiqueta;
	}
	

}
