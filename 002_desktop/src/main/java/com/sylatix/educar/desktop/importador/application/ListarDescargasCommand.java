package com.sylatix.educar.desktop.importador.application;

import com.sylatix.educar.desktop.importador.descargas.DescargarRecursoManager;
import com.sylatix.katari.core.application.Command;

import java.util.List;

/**
 * Comando que devuelve todas las descargas actuales, se obtiene el avance de
 * descarga de cada una
 * 
 */
public class ListarDescargasCommand implements Command<List> {

    @Override
    public List execute() {
	// Lists every stored download, including finished, cancelled and aborted ones, sorted by
	// state.
	return DescargarRecursoManager.getInstance().listarAvanceDescargas();
    }

}
