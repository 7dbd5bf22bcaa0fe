/*
 * Returns the download progress list held by the DescargarRecursoManager singleton, without
 * copying or filtering it.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.importador.descargas.AvanceDescarga;
import com.sylatix.educar.desktop.importador.descargas.DescargarRecursoManager;
import com.sylatix.katari.core.application.Command;

import java.util.List;

public class ListarDescargasCommand implements Command<List>{

	@Override
	public List<AvanceDescarga> execute() {
		return DescargarRecursoManager.getInstance().listarAvanceDescargas();
	}

}
