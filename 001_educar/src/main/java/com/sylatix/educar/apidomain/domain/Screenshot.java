/*
 * JPA entity for the SCREENSHOTS table holding one screenshot of a resource. Its own id comes from
 * a table generator, while idOnline keeps the portal's image id separately. The IDRECURSO foreign
 * key is not a field here; it is written from Recurso's screenshots mapping.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Captura de pantalla de un recurso. En el info.xml trae el archivo; en la API,
 * el id de la imagen en el portal.
 */
@Entity
@Table(name = "SCREENSHOTS")
public class Screenshot {

	/**
	 * Generated from the SCREENSHOTSQ table generator, so callers leave it null on new rows.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "SCREENSHOTSQ")
	private Long id;

	/**
	 * The portal image id, distinct from the local generated id.
	 */
	@Column(name = "IDONLINE")
	private Long idOnline;

	@Column(name = "DESCRIPCION", length = 1000)
	private String descripcion;

	@Column(name = "FILENAME", length = 1000)
	private String filename;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdOnline() {
		return idOnline;
	}

	public void setIdOnline(Long idOnline) {
		this.idOnline = idOnline;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
