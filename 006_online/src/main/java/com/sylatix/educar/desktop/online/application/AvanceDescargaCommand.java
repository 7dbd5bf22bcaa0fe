/*
 * Asks the download manager singleton for the progress of the download whose id was set
 * beforehand, and returns that progress unchanged.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.desktop.importador.descargas.AvanceDescarga;
import com.sylatix.educar.desktop.importador.descargas.DescargarRecursoManager;
import com.sylatix.katari.core.application.Command;

public class AvanceDescargaCommand implements Command<AvanceDescarga> {

	private Long descargaId;

	@Override
	public AvanceDescarga execute() {
		// The id is passed on as set, with no null check here.
		return DescargarRecursoManager.getInstance().avanceDescarga(
				getDescargaId());

	}

	public Long getDescargaId() {
		return descargaId;
	}

	public void setDescargaId(Long descargaId) {
		this.descargaId = descargaId;
	}

}
