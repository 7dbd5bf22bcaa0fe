package com.sylatix.educar.apidomain.domain;

import java.util.List;

/**
 * Lote de destacados que publica el servidor de la escuela.
 */
public class LoteDestacados {

	private List<Destacado> destacados;

	public List<Destacado> getDestacados() {
		return destacados;
	}

	public void setDestacados(List<Destacado> destacados) {
		this.destacados = destacados;
	}
}
