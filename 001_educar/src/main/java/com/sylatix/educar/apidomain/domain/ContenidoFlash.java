package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Contenido de un recurso Flash: la película, sus variables y su tamaño.
 */
@Entity
@Table(name = "CONTENIDOFLASH")
public class ContenidoFlash extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 7L;

	@Column(name = "FILE", length = 1000)
	private String file;

	/** Nombre igual al del elemento del info.xml y al campo de la API. */
	@Column(name = "FLASH_VARS", length = 4000)
	private String flash_vars;

	@Column(name = "WIDTH")
	private Integer width;

	@Column(name = "HEIGHT")
	private Integer height;

	@Override
	public String toString() {
		return "Flash";
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getFlash_vars() {
		return flash_vars;
	}

	public void setFlash_vars(String flash_vars) {
		this.flash_vars = flash_vars;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}
}
