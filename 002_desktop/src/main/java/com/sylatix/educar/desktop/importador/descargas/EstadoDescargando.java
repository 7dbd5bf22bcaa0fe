package com.sylatix.educar.desktop.importador.descargas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Representa el estado de una descarga con la transferencia en curso y no importada.
 */
public class EstadoDescargando extends EstadoDescarga {

	private static Logger log = LoggerFactory
			.getLogger(EstadoDescargando.class);	

	public EstadoDescargando() {
		super();
	}

	/*
	 * El estado Descargando va cambiar a estado Abortada cuando
	 * se produce un error durante la transferencia. La transferencia no se va
	 * realizar correctamente.
	 */
	@Override
	public void falloDescarga(DescargaRecurso descargaRecurso) {
		log.info("Se produjo un error durante la transferencia, se pasa a estado Abortada");	
		// A new state object is made on each change. States hold no data, so nothing needs to
		// carry over.
		descargaRecurso.actualizarEstado(new EstadoAbortada());
	}

	/*
	 * Desde el estado Descargando se puede cancelar la transferencia 
	 * cuando el usuario realizo la cancelación de la descarga.
	 */
	@Override
	public boolean cancelarDescarga(DescargaRecurso descargaRecurso) {
		log.info("Se cancela una transferencia");	
		// The state stays Descargando here. It becomes Cancelada only when transferenciaCancelada
		// is reported later.
		return descargaRecurso.cancelarTransferencia();
	}

	/*
	 * El estado Descargando cambia a estado Importando 
	 * cuando el archivo fue transferido en su totalidad.
	 */
	@Override
	public void transferenciaFinalizada(DescargaRecurso descargaRecurso) {
		log.info("Se termino la transferencia");	
		// The state changes before the import starts. The import then runs to completion on this
		// same thread.
		descargaRecurso.actualizarEstado(new EstadoImportando());
		descargaRecurso.iniciarImportacion();
	}

	@Override
	public void importacionFinalizada(DescargaRecurso descargaRecurso) {
		// se ignora
	}

	@Override
	public void transferenciaCancelada(DescargaRecurso descargaRecurso) {
		descargaRecurso.actualizarEstado(new EstadoCancelada());
	}

	@Override
	public boolean isActiva() {
	    return true;
	}	
	
	@Override
	public String toString() {
	    return "descargando";
	}
	
	@Override
	public int compareTo(EstadoDescarga o) {
		// Goes before every non-active state and ties with another active one.
		return o.isActiva() ? 0 : -1;
	}

}
