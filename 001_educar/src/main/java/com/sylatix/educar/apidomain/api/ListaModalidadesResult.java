/*
 * Converts the "modalidades" array of the reply into Modalidad objects and publishes them in
 * GlobalContext, which ListaModalidadesRequest checks before calling the service.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Modalidad;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaModalidadesResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ListaModalidadesResult.class);

	private List<Modalidad> listaModalidades;

	public ListaModalidadesResult() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void parsear() {
		try {
			List<Modalidad> modalidades = (List<Modalidad>) JSONConverter.getInstance().convert(
					this.getJsonResult().getJSONArray("modalidades"), Modalidad.class);
			setListaModalidades(modalidades);
			// The cache is filled only after a successful conversion. Every later request then
			// returns this very list instead of fetching.
			GlobalContext.getInstance().put(Constants.GLOBAL_MODALIDADES, modalidades);
			log.info("Las modalidades se convirtieron con exito");
		} catch (Exception e) {
			// Any failure, such as a missing "modalidades" key, leaves the list null and the cache
			// untouched, and flags the error with a fixed message.
			log.error("No se pudo hacer la conversion de modalidades");
			this.setError(true);
			this.setMessage("No se pudo hacer la conversion de modalidades");
		}
	}

	public void setListaModalidades(List<Modalidad> listaModalidades) {
		this.listaModalidades = listaModalidades;
	}

	public List<Modalidad> getListaModalidades() {
		return listaModalidades;
	}

}
