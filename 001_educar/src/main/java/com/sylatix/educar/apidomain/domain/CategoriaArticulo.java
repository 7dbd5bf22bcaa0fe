/*
 * Plain holder pairing an article category's id with its description, with no persistence mapping
 * or logic.
 */
package com.sylatix.educar.apidomain.domain;

/**
 * Categoría de un artículo.
 */
public class CategoriaArticulo {

	private Long id;

	private String descripcion;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
