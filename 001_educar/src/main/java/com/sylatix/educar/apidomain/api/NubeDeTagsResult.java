/*
 * Reads the site's tag cloud from the API answer. parsear turns the "etiquetas" array into a list
 * of Etiqueta through the shared JSONConverter. A conversion failure is not thrown: it marks the
 * result as an error and keeps the exception message.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Etiqueta;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de {@link NubeDeTagsRequest}: las etiquetas de la nube de tags del
 * sitio.
 */
public class NubeDeTagsResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(NubeDeTagsResult.class);

	private List<Etiqueta> etiquetaList;

	@SuppressWarnings("unchecked")
	@Override
	public void parsear() {
		try {
			// Without an "etiquetas" key the list stays null, not empty, so callers must allow for
			// null.
			if (getJsonResult().has("etiquetas")) {
				setEtiquetaList(JSONConverter.getInstance().convert(
						getJsonResult().getJSONArray("etiquetas"), Etiqueta.class));
			}
		} catch (Exception e) {
			setError(true);
			setMessage(e.getMessage());
			log.error("Error al parsear JSON:" + e.getMessage());
		}
	}

	public List<Etiqueta> getEtiquetaList() {
		return etiquetaList;
	}

	public void setEtiquetaList(List<Etiqueta> etiquetaList) {
		this.etiquetaList = etiquetaList;
	}
}
