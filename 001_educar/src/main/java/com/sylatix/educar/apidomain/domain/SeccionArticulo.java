/*
 * Holds only the id of an article section.
 */
package com.sylatix.educar.apidomain.domain;

/**
 * Sección de un artículo.
 */
public class SeccionArticulo {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
