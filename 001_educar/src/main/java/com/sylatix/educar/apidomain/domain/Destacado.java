/*
 * Plain holder for one featured entry. It has a portal resource id, the Recurso object once
 * loaded, a link url, and the title, description and image id shown with it. recurso can stay null
 * while only recursoId is known.
 */
package com.sylatix.educar.apidomain.domain;

/**
 * Recurso o enlace destacado por el portal (o por la escuela) con su imagen.
 */
public class Destacado {

	private Long recursoId;

	private Recurso recurso;

	private String titulo;

	private String descripcion;

	private String imageId;

	private String url;

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}

	public Recurso getRecurso() {
		return recurso;
	}

	public void setRecurso(Recurso recurso) {
		this.recurso = recurso;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
