package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Etiqueta que el usuario crea y asigna a sus recursos locales.
 */
@Entity
@Table(name = "ETIQUETASPERSONALES")
public class EtiquetaPersonal {

	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "ETIQUETAPERSONALSQ")
	private Long id;

	@Column(name = "DESCRIPCION")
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

	/**
	 * Dos etiquetas personales son iguales si tienen el mismo id (se comparan
	 * etiquetas leídas en sesiones distintas).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EtiquetaPersonal) || getId() == null) {
			return false;
		}
		return getId().equals(((EtiquetaPersonal) obj).getId());
	}

	@Override
	public int hashCode() {
		return getId() == null ? System.identityHashCode(this) : getId().hashCode();
	}
}
