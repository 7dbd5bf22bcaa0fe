/*
 * Parses the extracurriculars reply into Extracurricular objects and publishes them in
 * GlobalContext. ListaExtracurricularesRequest checks GlobalContext for them before it calls the
 * service.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Extracurricular;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaExtracurricularesResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(ListaExtracurricularesResult.class);

	private List<Extracurricular> listaExtracurriculares;

	public ListaExtracurricularesResult() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void parsear() {
		try {
			List<Extracurricular> extracurriculares = (List<Extracurricular>) JSONConverter.getInstance().convert(
					this.getJsonResult().getJSONArray("extracurriculares"), Extracurricular.class);
			setListaExtracurriculares(extracurriculares);
			// The list is stored only after conversion succeeds. From then on, every request
			// returns this same list instance instead of calling the service.
			GlobalContext.getInstance().put(Constants.GLOBAL_EXTRACURRICULARES, extracurriculares);
			log.info("Los extracurriculares se convirtieron con exito");
		} catch (Exception e) {
			log.error("No se pudo hacer la conversion de extracurriculares");
			this.setError(true);
			this.setMessage("No se pudo hacer la conversion de extracurriculares");
		}
	}

	public void setListaExtracurriculares(List<Extracurricular> listaExtracurriculares) {
		this.listaExtracurriculares = listaExtracurriculares;
	}

	public List<Extracurricular> getListaExtracurriculares() {
		return listaExtracurriculares;
	}

}
