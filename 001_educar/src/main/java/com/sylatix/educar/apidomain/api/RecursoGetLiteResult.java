/*
 * Turns the "recurso" object of the API answer into a Recurso through the shared JSONConverter. A
 * failed conversion is caught, flagged with setError and its message, and logged instead of
 * propagated.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de {@link RecursoGetLiteRequest}: los datos basicos de un recurso.
 */
public class RecursoGetLiteResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(RecursoGetLiteResult.class);

	private Recurso recurso;

	@Override
	public void parsear() {
		try {
			// Without a "recurso" key nothing is set, so getRecurso returns null.
			if (getJsonResult().has("recurso")) {
				setRecurso((Recurso) JSONConverter.getInstance().convert(
						getJsonResult().getJSONObject("recurso"), Recurso.class));
			}
		} catch (Exception e) {
			setError(true);
			setMessage(e.getMessage());
			log.error("Error al parsear JSON:" + e.getMessage());
		}
	}

	public Recurso getRecurso() {
		return recurso;
	}

	public void setRecurso(Recurso recurso) {
		this.recurso = recurso;
	}
}
