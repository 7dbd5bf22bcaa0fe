/*
 * Holds the result of opening one item of a resource collection: the item, the Recurso that is the
 * collection, and the id of the category it was shown under. Every field starts null and is filled
 * by the caller.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.Recurso;

/**
 * Item seleccionado de una coleccion de recursos, con la coleccion y la
 * categoria del item.
 */
public class ResultadoDetalleItemColeccion {

	private ColeccionRecursosItem itemSeleccionado;
	private Recurso coleccion;
	/**
	 * Only the category's id is kept here, not the category object.
	 */
	private Long categoriaSeleccionadaId;

	public ColeccionRecursosItem getItemSeleccionado() {
		return itemSeleccionado;
	}

	public void setItemSeleccionado(ColeccionRecursosItem itemSeleccionado) {
		this.itemSeleccionado = itemSeleccionado;
	}

	public Recurso getColeccion() {
		return coleccion;
	}

	public void setColeccion(Recurso coleccion) {
		this.coleccion = coleccion;
	}

	public Long getCategoriaSeleccionadaId() {
		return categoriaSeleccionadaId;
	}

	public void setCategoriaSeleccionadaId(Long categoriaSeleccionadaId) {
		this.categoriaSeleccionadaId = categoriaSeleccionadaId;
	}
}
