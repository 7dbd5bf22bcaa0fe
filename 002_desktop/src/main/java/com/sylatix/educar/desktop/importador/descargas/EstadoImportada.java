/*
 * Final state of a download once its import is done. It ignores transfer and import events,
 * refuses cancellation, reports itself as finished, and sorts after active states.
 */
package com.sylatix.educar.desktop.importador.descargas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EstadoImportada extends EstadoDescarga {

	private static Logger log = LoggerFactory.getLogger(EstadoImportada.class);

	@Override
	public void falloDescarga(DescargaRecurso descarga) {

	}

	@Override
	public void transferenciaFinalizada(DescargaRecurso descargaRecurso) {

	}

	@Override
	public boolean cancelarDescarga(DescargaRecurso descargaRecurso) {
		// Cancellation is refused and the download keeps this state.
		log.info("No se puede cancelar la descarga");
		return false;
	}

	@Override
	public void importacionFinalizada(DescargaRecurso descargaRecurso) {
	}

	@Override
	public void transferenciaCancelada(DescargaRecurso descargaRecurso) {
	}

	@Override
	public boolean isTerminada() {
		return true;
	}

	@Override
	public String toString() {
		return "importada";
	}

	@Override
	public int compareTo(EstadoDescarga o) {
		// Equal to any finished state and greater than an active one. For example, compared with
		// EstadoImportando (active) it gives 1. A state that is neither active nor finished gives
		// -1.
		if (o.isTerminada())
			return 0;
		if (o.isActiva())
			return 1;
		return -1;
	}

}
