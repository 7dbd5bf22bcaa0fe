package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Referencia a otro recurso del portal relacionado con un recurso. Su id es el
 * del recurso relacionado.
 */
@Entity
@Table(name = "RECURSOSRELACIONADOS")
public class RecursoRelacionado {

	@Id
	@Column(name = "ID")
	private Long id;

	@Column(name = "TITULO", length = 1000)
	private String titulo;

	@Column(name = "IDTIPOEDUCATIVO")
	private Long tipoEducativoId;

	@Column(name = "ICONOCHICO", length = 1000)
	private String iconoChico;

	/**
	 * Si el recurso relacionado está en la base local.
	 */
	@Transient
	private boolean descargado;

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

	public Long getTipoEducativoId() {
		return tipoEducativoId;
	}

	public void setTipoEducativoId(Long tipoEducativoId) {
		this.tipoEducativoId = tipoEducativoId;
	}

	public String getIconoChico() {
		return iconoChico;
	}

	public void setIconoChico(String iconoChico) {
		this.iconoChico = iconoChico;
	}

	public boolean isDescargado() {
		return descargado;
	}

	public void setDescargado(boolean descargado) {
		this.descargado = descargado;
	}
}
