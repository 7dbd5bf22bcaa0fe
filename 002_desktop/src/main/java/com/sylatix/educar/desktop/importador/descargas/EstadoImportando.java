/*
 * Download state while the transferred file is being imported. Only the import-finished event
 * acts, moving the download to EstadoImportada. Failure, transfer and cancel-transfer events are
 * ignored, and a cancel request is refused.
 */
package com.sylatix.educar.desktop.importador.descargas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EstadoImportando extends EstadoDescarga {

	private static Logger log = LoggerFactory.getLogger(EstadoImportando.class);

	@Override
	public void falloDescarga(DescargaRecurso descarga) {

	}

	@Override
	public void transferenciaFinalizada(DescargaRecurso descargaRecurso) {

	}

	@Override
	public boolean cancelarDescarga(DescargaRecurso descargaRecurso) {
		log.info("No se puede cancelar la descarga");
		return false;
	}

	@Override
	public void importacionFinalizada(DescargaRecurso descargaRecurso) {
		log.info("Se termino la importacion, el recurso esta listo para usarse");
		// The new state is set through the download itself, so every later event on that download
		// goes to EstadoImportada.
		descargaRecurso.actualizarEstado(new EstadoImportada());
	}

	@Override
	public void transferenciaCancelada(DescargaRecurso descargaRecurso) {

	}

	@Override
	public boolean isActiva() {
		return true;
	}

	@Override
	public String toString() {
		return "importando";
	}

	@Override
	public int compareTo(EstadoDescarga o) {
		// Equal to any active state and ordered before every non-active one, including finished
		// ones.
		return o.isActiva() ? 0 : -1;
	}

}
