package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Categoría de una colección de recursos, con el id del portal. El padre es el
 * id de la categoría padre como texto: vacío o ausente en las principales.
 */
@Entity
@Table(name = "CATEGORIASCOLECCIONRECURSOS")
public class CategoriaColeccionRecursos {

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "DESCRIPCION", length = 1000)
	private String descripcion;

	@Column(name = "PADRE")
	private String padre;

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

	public String getPadre() {
		return padre;
	}

	public void setPadre(String padre) {
		this.padre = padre;
	}
}
