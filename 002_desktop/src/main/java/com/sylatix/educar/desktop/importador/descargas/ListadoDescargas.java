/*
 * Holds a list of progress objects, taken in order from each download passed to the constructor.
 */
package com.sylatix.educar.desktop.importador.descargas;

import java.util.ArrayList;

public class ListadoDescargas {

	private ArrayList<AvanceDescarga> descargas = new ArrayList<AvanceDescarga>();

	public ListadoDescargas(ArrayList<DescargaRecurso> descargas) {
		for (DescargaRecurso descarga : descargas) {
			this.descargas.add(descarga.avanceDescarga());
		}
	}

	public ArrayList<AvanceDescarga> activas() {
		return null;
	}

	public ArrayList<AvanceDescarga> getDescargas() {
		return descargas;
	}

	public void setDescargas(ArrayList<AvanceDescarga> descargas) {
		// Stores the given list as it is, replacing the one built by the constructor.
		this.descargas = descargas;
	}
}
