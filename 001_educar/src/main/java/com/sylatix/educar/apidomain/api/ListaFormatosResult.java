/*
 * Converts the "formatos" array of the reply into Formato objects and stores them in
 * GlobalContext. ListaFormatosRequest reads them from there instead of calling the service again.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Formato;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaFormatosResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ListaFormatosResult.class);

	private List<Formato> listaFormatos;

	public ListaFormatosResult() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void parsear() {
		try {
			List<Formato> formatos = (List<Formato>) JSONConverter.getInstance().convert(
					this.getJsonResult().getJSONArray("formatos"), Formato.class);
			setListaFormatos(formatos);
			// The cache is written only on successful conversion, and every later request shares
			// this exact list.
			GlobalContext.getInstance().put(Constants.GLOBAL_FORMATO_RECURSOS, formatos);
			log.info("Los formatos se convirtieron con exito");
		} catch (Exception e) {
			// Any failure, including a missing "formatos" key, leaves the list null and the cache
			// empty, and flags the error with a fixed message.
			log.error("No se pudo hacer la conversion de formatos");
			this.setError(true);
			this.setMessage("No se pudo hacer la conversion de modalidades");
		}
	}

	public void setListaFormatos(List<Formato> listaFormatos) {
		this.listaFormatos = listaFormatos;
	}

	public List<Formato> getListaFormatos() {
		return listaFormatos;
	}

}
