/*
 * Persists one entry of a resource collection as a JPA entity. It holds a copy of the portal
 * resource's id, title, description and icon references, the collection category, a position, a
 * featured flag and its own functional content. The content is tied by a one-to-one link with full
 * cascade, so persisting, merging or removing the item does the same to that content. compareTo
 * sorts items by orden, with unordered items last.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Item de una colección de recursos: un recurso del portal (recursoId) con su
 * contenido, ubicado en una categoría de la colección. Se ordena por orden.
 */
@Entity
@Table(name = "COLECCIONRECURSOSITEMS")
public class ColeccionRecursosItem implements Comparable<ColeccionRecursosItem> {

	/**
	 * Local key generated by the JPA provider, separate from recursoId, which holds the portal's
	 * id.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "COLECCIONRECURSOSITEMSQ")
	private Long id;

	@Column(name = "RECURSOID")
	private Long recursoId;

	@Column(name = "TITULO", length = 1000)
	private String titulo;

	@Column(name = "DESCRIPCION", length = 10000)
	private String descripcion;

	@Column(name = "ICONOCHICO", length = 1000)
	private String iconoChico;

	@Column(name = "ICONOMEDIANO", length = 1000)
	private String iconoMediano;

	/**
	 * Category id within the collection, kept as a bare number rather than as a relation to an
	 * entity.
	 */
	@Column(name = "CATEGORIA")
	private Long categoria;

	@Column(name = "ORDEN")
	private Long orden;

	/**
	 * Defaults to false, so a newly built item is not featured until it is set.
	 */
	@Column(name = "DESTACADO")
	private Boolean destacado = Boolean.FALSE;

	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDCONTENIDOFUNCIONAL")
	private ContenidoFuncional contenidofuncional;

	/**
	 * Ordena por orden; los items sin orden van al final.
	 */
	@Override
	public int compareTo(ColeccionRecursosItem otro) {
		// If either orden is null: both null gives 0, only this null gives 1 (this goes after),
		// only the other null gives -1. So orden values 3, null, 1 sort as 1, 3, null.
		if (getOrden() == null || otro.getOrden() == null) {
			return getOrden() == null ? (otro.getOrden() == null ? 0 : 1) : -1;
		}
		// With both present this is a plain Long comparison, so equal orden values tie at 0.
		return getOrden().compareTo(otro.getOrden());
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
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

	public String getIconoChico() {
		return iconoChico;
	}

	public void setIconoChico(String iconoChico) {
		this.iconoChico = iconoChico;
	}

	public String getIconoMediano() {
		return iconoMediano;
	}

	public void setIconoMediano(String iconoMediano) {
		this.iconoMediano = iconoMediano;
	}

	public Long getCategoria() {
		return categoria;
	}

	public void setCategoria(Long categoria) {
		this.categoria = categoria;
	}

	public Long getOrden() {
		return orden;
	}

	public void setOrden(Long orden) {
		this.orden = orden;
	}

	public Boolean getDestacado() {
		return destacado;
	}

	public void setDestacado(Boolean destacado) {
		this.destacado = destacado;
	}

	public ContenidoFuncional getContenidofuncional() {
		return contenidofuncional;
	}

	public void setContenidofuncional(ContenidoFuncional contenidofuncional) {
		this.contenidofuncional = contenidofuncional;
	}
}
