package com.sylatix.educar.apidomain.domain;

/**
 * Tipo de emisión de los recursos televisivos (serie, película, especial, micro).
 */
public class TipoEmision {

	private Long id;

	private String descripcion;

	public TipoEmision(Long id, String descripcion) {
		this.id = id;
		this.descripcion = descripcion;
	}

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
