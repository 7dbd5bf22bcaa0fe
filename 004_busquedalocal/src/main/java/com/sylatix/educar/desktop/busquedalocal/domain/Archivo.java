/*
 * JPA entity for the ARCHIVOS table describing one file the user added: its title, description,
 * stored name, path relative to the local folder, type, size and date. The id is generated through
 * the ARCHIVOSQ table generator. getDirectorio derives the file's own folder from direccion
 * instead of storing it, so it stays in step with the path.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.io.FilenameUtils;

/**
 * Archivo propio del usuario, guardado en archivos/[carpeta]/[nombre].
 */
@Entity
@Table(name = "ARCHIVOS")
public class Archivo {

	/**
	 * Generated from ARCHIVOSQ, so new rows leave it null.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "ARCHIVOSQ")
	private Long id;

	@Column(name = "TITULO")
	private String titulo;

	@Column(name = "DESCRIPCION", length = 4000)
	private String descripcion;

	/**
	 * Nombre del archivo subido.
	 */
	@Column(name = "NOMBRE")
	private String nombre;

	/**
	 * Ruta del archivo relativa a la carpeta local: archivos/[carpeta]/[nombre].
	 */
	@Column(name = "DIRECCION", length = 1000)
	private String direccion;

	/**
	 * Tipo de archivo, segun {@link com.sylatix.educar.desktop.busquedalocal.utils.ArchivoTypeResolver}.
	 */
	@Column(name = "TIPO")
	private String tipo;

	/**
	 * Tamaño en bytes.
	 */
	@Column(name = "PESO")
	private Long peso;

	/**
	 * TIMESTAMP keeps both date and time.
	 */
	@Column(name = "FECHA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecha;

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

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	/**
	 * @return la carpeta propia del archivo dentro de archivos/ (el segmento
	 *         del medio de la direccion).
	 */
	public String getDirectorio() {
		// Takes the path without the file name, then its last segment: for "archivos/fotos/a.png"
		// the path is "archivos/fotos" and the result is "fotos". A bare "a.png" gives "", and a
		// null direccion gives null.
		return FilenameUtils.getName(FilenameUtils.getPathNoEndSeparator(direccion));
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public Long getPeso() {
		return peso;
	}

	public void setPeso(Long peso) {
		this.peso = peso;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
}
