/*
 * Loads a resource by id and opens its local file with the system's default application through
 * java.awt.Desktop. The path is getFilePath, inherited from GenericLocalCommand, followed by the
 * content's file name.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.katari.core.application.Command;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class DescargarArchivoCommand extends GenericLocalCommand implements
		Command<Void> {

	private BusquedaRecursoRepository recursoRepository;
	private Long idRecurso;

	@Override
	public Void execute() {
		Recurso recurso = getRecursoRepository().buscarPorId(getIdRecurso());

		// Where Desktop is not supported, nothing is opened and no error is raised.
		if (Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop();

			// The content must be a ContenidoSimple; the path is joined by plain string
			// concatenation, with no separator added.
			ContenidoSimple contenido = (ContenidoSimple) recurso.getContenido();
			File file = new File(this.getFilePath() + contenido.getArchivo());
			try {
				desktop.open(file);
			} catch (IOException e) {
				
				// A failure to open is only printed; execute still returns null normally.
				e.printStackTrace();
			}

		}
		return null;
	}

	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;
	}

	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}

	public BusquedaRecursoRepository getRecursoRepository() {
		return recursoRepository;
	}

}
