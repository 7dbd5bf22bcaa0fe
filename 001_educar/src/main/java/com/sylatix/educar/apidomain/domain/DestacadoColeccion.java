package com.sylatix.educar.apidomain.domain;

/**
 * Item destacado de una colección de recursos: el id del recurso y su orden.
 */
public class DestacadoColeccion {

	private Long id;

	private Long orden;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrden() {
		return orden;
	}

	public void setOrden(Long orden) {
		this.orden = orden;
	}
}
