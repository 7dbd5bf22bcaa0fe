package com.sylatix.educar.apidomain.domain;

/**
 * Bloque de la interfaz del sitio del portal, que agrupa destacados.
 */
public class Bloque {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
