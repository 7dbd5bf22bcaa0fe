package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Tema del portal. Los temas forman un árbol: los de nivel 1 son los niveles
 * educativos (o canales), los de nivel 2 sus áreas y así siguiendo. Conserva
 * el id del portal. Se ordenan por nivel, del más general al más específico.
 */
@Entity
@Table(name = "TEMAS")
public class Tema implements Comparable<Tema> {

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "DESCRIPCION", length = 1000)
	private String descripcion;

	@ManyToOne
	@JoinColumn(name = "IDPADRE")
	private Tema padre;

	@Column(name = "NIVEL")
	private Integer nivel;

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

	public Tema getPadre() {
		return padre;
	}

	public void setPadre(Tema padre) {
		this.padre = padre;
	}

	public Integer getNivel() {
		return nivel;
	}

	public void setNivel(Integer nivel) {
		this.nivel = nivel;
	}

	/**
	 * Dos temas son iguales si tienen el mismo id (los temas de un recurso
	 * pueden venir de sesiones distintas).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Tema) || getId() == null) {
			return false;
		}
		return getId().equals(((Tema) obj).getId());
	}

	@Override
	public int hashCode() {
		return getId() == null ? System.identityHashCode(this) : getId().hashCode();
	}

	/**
	 * Ordena por nivel: primero los temas más generales (los de nivel sin
	 * definir van al final).
	 */
	@Override
	public int compareTo(Tema otro) {
		if (getNivel() == null || otro.getNivel() == null) {
			return getNivel() == null ? (otro.getNivel() == null ? 0 : 1) : -1;
		}
		return getNivel().compareTo(otro.getNivel());
	}
}
