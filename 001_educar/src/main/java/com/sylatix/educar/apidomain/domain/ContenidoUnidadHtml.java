/*
 * JPA entity for the functional content of an HTML unit, stored in its own table as a subclass of
 * ContenidoFuncional. It holds the path of the unit's start page and a link to the
 * TipoVisualizacion that sets how the unit is shown.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Contenido de una unidad HTML: la página de inicio de la unidad y la forma en
 * que se visualiza.
 */
@Entity
@Table(name = "CONTENIDOUNIDADHTML")
public class ContenidoUnidadHtml extends ContenidoFuncional {

	/**
	 * Value 1 for this content kind. It is static, so it belongs to the class and is not stored
	 * per row.
	 */
	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 1L;

	@Column(name = "INDEXFILE", length = 1000)
	private String indexFile;

	/**
	 * Cascade is merge only: saving this content merges the linked visualization type but does not
	 * remove it.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE })
	@JoinColumn(name = "IDTIPOVISUALIZACION")
	private TipoVisualizacion tipoVisualizacion;

	@Override
	public String toString() {
		return "Unidad HTML";
	}

	public String getIndexFile() {
		return indexFile;
	}

	public void setIndexFile(String indexFile) {
		this.indexFile = indexFile;
	}

	public TipoVisualizacion getTipoVisualizacion() {
		return tipoVisualizacion;
	}

	public void setTipoVisualizacion(TipoVisualizacion tipoVisualizacion) {
		this.tipoVisualizacion = tipoVisualizacion;
	}
}
