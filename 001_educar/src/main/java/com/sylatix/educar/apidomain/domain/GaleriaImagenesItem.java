/*
 * JPA entity for one picture in an image gallery, stored in GALERIAIMAGENESITEMS with a locally
 * generated key. It keeps a title, a description and a position, plus three separate image
 * references for the full image, a preview and an icon. Each reference is text of up to 1000
 * characters.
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
 * Imagen de una galería de imágenes, con su vista previa y su ícono.
 */
@Entity
@Table(name = "GALERIAIMAGENESITEMS")
public class GaleriaImagenesItem {

	/**
	 * Null until the item is first persisted, when the JPA table generation strategy assigns it.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "GALERIAIMAGENESITEMSQ")
	private Long id;

	@Column(name = "TITULO", length = 1000)
	private String titulo;

	@Column(name = "DESCRIPCION", length = 10000)
	private String descripcion;

	/**
	 * Position of the picture in its gallery. It may be null, and nothing in this class sorts by
	 * it.
	 */
	@Column(name = "ORDEN")
	private Long orden;

	/**
	 * Reference to the full image. The preview and icon references below are stored on their own,
	 * so each one can be set or absent independently.
	 */
	@Column(name = "IMAGENID", length = 1000)
	private String imagenId;

	@Column(name = "IMAGEPREVIEWID", length = 1000)
	private String imagePreviewId;

	@Column(name = "IMAGEICONID", length = 1000)
	private String imageIconId;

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

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getOrden() {
		return orden;
	}

	public void setOrden(Long orden) {
		this.orden = orden;
	}

	public String getImagenId() {
		return imagenId;
	}

	public void setImagenId(String imagenId) {
		this.imagenId = imagenId;
	}

	public String getImagePreviewId() {
		return imagePreviewId;
	}

	public void setImagePreviewId(String imagePreviewId) {
		this.imagePreviewId = imagePreviewId;
	}

	public String getImageIconId() {
		return imageIconId;
	}

	public void setImageIconId(String imageIconId) {
		this.imageIconId = imageIconId;
	}
}
