/*
 * Final state after a transfer is cancelled: events only log or are ignored, and a second cancel
 * returns false. isActiva stays false, so a new download of the same recurso may start.
 */
package com.sylatix.educar.desktop.importador.descargas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Representa el estado de una descarga cancelada.
 */
public class EstadoCancelada extends EstadoDescarga {

	private static Logger log = LoggerFactory.getLogger(EstadoCancelada.class);

	@Override
	public void falloDescarga(DescargaRecurso descarga) {
		log.info("Si ya fue cancelada, no es posible que se produzcan fallos en la descarga, o ya no importan");
	}

	@Override	
	public void transferenciaFinalizada(DescargaRecurso descargaRecurso) {
		// se ignora
	}

	@Override
	public boolean cancelarDescarga(DescargaRecurso descargaRecurso) {
		log.info("Si ya fue cancelada, no se puede volver a cancelar la descarga");
		return false;
	}

	@Override
	public void importacionFinalizada(DescargaRecurso descargaRecurso) {
		// se ignora
	}

	@Override
	public void transferenciaCancelada(DescargaRecurso descargaRecurso) {
		log.info("Si ya fue cancelada, no tiene efecto volver a cancelarla");
	}

	@Override
	public boolean isDescargaCancelada() {
	    // AvanceDescarga.isDescargaCancelada and DescargaRecurso.isCancelada read this true.
	    return true;
	}

	@Override
	public String toString() {
	    return "cancelada";
	}
	
	@Override
	public int compareTo(EstadoDescarga o) {
		// Same ordering as EstadoAbortada: 1 against active or finished states and 0 otherwise,
		// which places cancelled downloads after running ones.
		return (o.isActiva() || o.isTerminada()) ? 1 : 0;
	}
}
