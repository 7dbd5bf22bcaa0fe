/*
 * Final state of a download that failed mid-transfer: every event only logs or is ignored, so the
 * download never leaves this state, and cancelling reports false.
 */
package com.sylatix.educar.desktop.importador.descargas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Representa el estado de una descarga abortada.
 */
public class EstadoAbortada extends EstadoDescarga {

	private static Logger log = LoggerFactory.getLogger(EstadoAbortada.class);

	@Override
	public void falloDescarga(DescargaRecurso descarga) {
		log.info("Tarde, la descarga ya estaba abortada");
	}

	@Override
	public boolean cancelarDescarga(DescargaRecurso descargaRecurso) {
		log.info("Si fue abortada, la operacion de cancelar no tiene efecto alguno sobre la descarga");
		// DescargarRecursoManager.cancelarDescarga passes this false back to its caller.
		return false;
	}

	@Override
	public void transferenciaFinalizada(DescargaRecurso descargaRecurso) {
		log.info("Si fue abortada, la transferencia no deberia nunca finalizar");
	}

	@Override
	public void importacionFinalizada(DescargaRecurso descargaRecurso) {
		log.info("Si fue abortada, no deberia nunca inicar la importacion");
	}

	@Override
	public void transferenciaCancelada(DescargaRecurso descargaRecurso) {
	    // se ignora
	}

	@Override
	public String toString() {
	    return "abortada";
	}
	
	@Override
	public int compareTo(EstadoDescarga o) {
		// Returns 1 against an active or finished state and 0 otherwise, so sorted progress lists
		// put aborted downloads after descargando ones.
		return (o.isActiva() || o.isTerminada()) ? 1 : 0;
	}
}
