/*
 * Cancels a download by id through DescargarRecursoManager's static cancelarDescarga and returns
 * its Boolean answer unchanged.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.desktop.importador.descargas.DescargarRecursoManager;
import com.sylatix.katari.core.application.Command;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CancelarDescargaRecursoCommand implements Command<Boolean> {

	private Long descargaId;

	private static Logger log = LoggerFactory
			.getLogger(CancelarDescargaRecursoCommand.class);

	@Override
	public Boolean execute() {
		// Called only for its effect; the returned instance is discarded and the cancel goes
		// through the static method.
		DescargarRecursoManager.getInstance();
		return DescargarRecursoManager.cancelarDescarga(getDescargaId());
	}

	public Long getDescargaId() {
		return descargaId;
	}

	public void setDescargaId(Long descargaId) {
		this.descargaId = descargaId;
	}

}
