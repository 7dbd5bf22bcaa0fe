/*
 * Holds an article video's id and title, both null until set.
 */
package com.sylatix.educar.apidomain.domain;

/**
 * Video de un artículo.
 */
public class VideoArticulo {

	private Long id;

	private String titulo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
}
