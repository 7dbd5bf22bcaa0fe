/*
 * Holds what browsing a collection returns: the collection Recurso, the chosen category and that
 * category's items. The fields have no defaults, so each one stays null until it is set.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.CategoriaColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

/**
 * Recurso coleccion con la categoria elegida y sus items.
 */
public class ResultadoNavegarColeccion {

	private Recurso recurso;
	private CategoriaColeccionRecursos categoriaSeleccionada;
	/**
	 * The setter stores the given list reference as is, without making a copy.
	 */
	private List<ColeccionRecursosItem> items;

	public Recurso getRecurso() {
		return recurso;
	}

	public void setRecurso(Recurso recurso) {
		this.recurso = recurso;
	}

	public CategoriaColeccionRecursos getCategoriaSeleccionada() {
		return categoriaSeleccionada;
	}

	public void setCategoriaSeleccionada(CategoriaColeccionRecursos categoriaSeleccionada) {
		this.categoriaSeleccionada = categoriaSeleccionada;
	}

	public List<ColeccionRecursosItem> getItems() {
		return items;
	}

	public void setItems(List<ColeccionRecursosItem> items) {
		this.items = items;
	}
}
