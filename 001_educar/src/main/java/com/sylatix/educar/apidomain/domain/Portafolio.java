package com.sylatix.educar.apidomain.domain;

import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * Portafolio del usuario en el portal; en la base local es una carpeta en la
 * que el usuario agrupa sus recursos descargados. La relación con los recursos
 * la mantiene el recurso ({@link Recurso#getPortafolios()}).
 */
@Entity
@Table(name = "CARPETAS")
public class Portafolio {

	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "CARPETASQ")
	private Long id;

	@Column(name = "DESCRIPCION", length = 1000)
	private String descripcion;

	@ManyToMany(mappedBy = "portafolios")
	private Set<Recurso> listaRecursos;

	/**
	 * Ids de los recursos de un portafolio del portal.
	 */
	@Transient
	private List<Long> recursos;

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

	public Set<Recurso> getListaRecursos() {
		return listaRecursos;
	}

	public void setListaRecursos(Set<Recurso> listaRecursos) {
		this.listaRecursos = listaRecursos;
	}

	public List<Long> getRecursos() {
		return recursos;
	}

	public void setRecursos(List<Long> recursos) {
		this.recursos = recursos;
	}

	/**
	 * Dos carpetas son iguales si tienen el mismo id (se comparan carpetas
	 * leídas en sesiones distintas).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Portafolio) || getId() == null) {
			return false;
		}
		return getId().equals(((Portafolio) obj).getId());
	}

	@Override
	public int hashCode() {
		return getId() == null ? System.identityHashCode(this) : getId().hashCode();
	}
}
