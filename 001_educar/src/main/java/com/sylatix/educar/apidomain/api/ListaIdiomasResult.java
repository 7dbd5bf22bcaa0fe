/*
 * Converts the "idiomas" array of the reply into Idioma objects and caches them in GlobalContext,
 * where ListaIdiomasRequest looks before calling the service.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Idioma;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaIdiomasResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ListaIdiomasResult.class);

	private List<Idioma> listaIdiomas;

	public ListaIdiomasResult() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void parsear() {
		try {
			List<Idioma> idiomas = (List<Idioma>) JSONConverter.getInstance().convert(
					this.getJsonResult().getJSONArray("idiomas"), Idioma.class);
			setListaIdiomas(idiomas);
			// This runs only after conversion succeeds. Later requests then share this same list
			// instance.
			GlobalContext.getInstance().put(Constants.GLOBAL_IDIOMAS, idiomas);
			log.info("Los idiomas se convirtieron con exito");
		} catch (Exception e) {
			// On failure the list stays null, nothing is cached, and a fixed message replaces the
			// exception text.
			log.error("No se pudo hacer la conversion de idiomas");
			this.setError(true);
			this.setMessage("No se pudo hacer la conversion de idiomas");
		}
	}

	public void setListaIdiomas(List<Idioma> listaIdiomas) {
		this.listaIdiomas = listaIdiomas;
	}

	public List<Idioma> getListaIdiomas() {
		return listaIdiomas;
	}

}
