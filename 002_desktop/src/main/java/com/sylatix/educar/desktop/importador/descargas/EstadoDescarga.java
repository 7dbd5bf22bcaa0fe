package com.sylatix.educar.desktop.importador.descargas;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * La descarga pasa por estos tipos de estados durante toda una
 * descarga:
 * 
 * - Para el estado Descargando el estado puede:
 * 			* mantenerse hasta haber trasferido la totalidad del archivo
 * 			* cambiar a estado Cancelada, cuando se cancela la transferencia
 * 			* cambiar a estado Abortada, cuando se produce un error en la descarga
 * 			* cambiar a estado Importando, cuando el archivo fue transferido completamente
 * - Para los estados Cancelada y Abortada el estado se mantiene, ya no
 * podrá cambiar a otro estado
 * 		
 */
public abstract class EstadoDescarga  implements Comparable<EstadoDescarga>  {

	private static Logger log = LoggerFactory
			.getLogger(EstadoDescarga.class);	

	public EstadoDescarga() {
		super();
	}
	
	/**
	 * Each event is sent to the current state. Only a state that calls actualizarEstado moves the
	 * download; Cancelada and Abortada never do.
	 */
	public abstract void falloDescarga(DescargaRecurso descarga);

	public abstract boolean cancelarDescarga(DescargaRecurso descargaRecurso);

	public abstract void transferenciaFinalizada(DescargaRecurso descargaRecurso);

	public abstract void importacionFinalizada(DescargaRecurso descargaRecurso);

	public abstract void transferenciaCancelada(DescargaRecurso descargaRecurso);
	
	
	/*
	 * Por default devuelve que el estado no corresponde a una 
	 * descarga cancelada 
	 */
	public boolean isDescargaCancelada() {
	    // The defaults are all false. Each state overrides only the flags that apply to it.
	    return false;
	}
	
	/*
	 * Por default devuelve que el estado no corresponde a una 
	 * descarga terminada 
	 */
	public boolean isTerminada() {
	    return false;
	}
	
	/*
	 * Por default devuelve que el estado no corresponde a una 
	 * descarga activa 
	 */
	public boolean isActiva() {
	    return false;
	}
	
	/**
	 * A negative result places this state before o in the download list. Each state defines its
	 * own position.
	 */
	public abstract int compareTo(EstadoDescarga o);

	public abstract String toString();
}
