package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.SitioData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * GetSitio
 *
 * esta clase contiene el resultado de la consulta de los Datos del Sitio.
 * 
 * </pre>
 * 
 * 
 */
public class SitioDataResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(TemaResult.class);

	/**
	 * Los datos del sitio
	 */
	private SitioData sitioData;

	public SitioDataResult() {
	}

	@Override
	public void parsear() {
		// Proceso el resultado JSON
		try {

			// Expects a "sitio" object in the response. A missing key or a failed conversion marks
			// the result as error and leaves sitioData unset.
			this.setSitioData((SitioData) JSONConverter.getInstance()
					.convert(getJsonResult().getJSONObject("sitio"), SitioData.class));

		} catch (Exception e) {
			log.error("Problemas al parsear el Json");
			this.setError(true);
			this.setMessage(e.getMessage());
		}// parseo mal el JSON

	}

	public SitioData getSitioData() {
		return sitioData;
	}

	public void setSitioData(SitioData sitioData) {
		this.sitioData = sitioData;
	}

}
