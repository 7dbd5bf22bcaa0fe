package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Alcance temporal de un recurso, según el portal. Conserva el id del portal.
 */
@Entity
@Table(name = "ALCANCESTEMPORALES")
public class AlcanceTemporal {

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "DESCRIPCION", length = 1000)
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
