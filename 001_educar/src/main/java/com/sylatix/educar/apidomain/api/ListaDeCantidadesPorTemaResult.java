/*
 * Converts the "temas" array of the counts reply into TemaAmountCounter objects through the shared
 * JSONConverter.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaDeCantidadesPorTemaResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ListaDeCantidadesPorTemaResult.class);
	
	private List<TemaAmountCounter> listaCantidadTemas;

	public ListaDeCantidadesPorTemaResult() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void parsear() {
		try {
			List<TemaAmountCounter> temasAmount = (List<TemaAmountCounter>) JSONConverter.getInstance().convert(this.getJsonResult().getJSONArray("temas"), TemaAmountCounter.class);
			setListaCantidadTemas(temasAmount);
			log.info("Las cantidades de los temas se convirtieron con exito");
		} catch (Exception e) {
			log.error("No se pudo hacer la conversion de las cantidades de los temas");
			this.setError(true);
			this.setMessage("No se pudo hacer la conversion de las cantidades de los temas");
		}
	}

	public void setListaCantidadTemas(List<TemaAmountCounter> listaCantidadTemas) {
		this.listaCantidadTemas = listaCantidadTemas;
	}

	public List<TemaAmountCounter> getListaCantidadTemas() {
		return listaCantidadTemas;
	}
	
}
