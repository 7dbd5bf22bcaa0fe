package com.sylatix.educar.apidomain.domain;

/**
 * Formato de recurso que ofrece el portal para filtrar búsquedas.
 */
public class Formato {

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
