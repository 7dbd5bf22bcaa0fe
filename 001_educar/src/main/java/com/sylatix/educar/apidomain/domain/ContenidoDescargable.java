/*
 * Maps a downloadable file to table CONTENIDOSDESCARGABLE with instructions, file name, size,
 * stored path and an eagerly loaded file type. inicializar fills the name and size from the file
 * on disk. getArchivoDestino exposes the stored path as the external target.
 */
package com.sylatix.educar.apidomain.domain;

import java.io.File;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOSDESCARGABLE")
public class ContenidoDescargable extends ContenidoFuncional implements
IVisualizableExternamente {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 4L;

	@Column(name = "INSTRUCCIONES")
	private String instrucciones;
	@Column(name = "NOMBREARCHIVO")
	private String nombreArchivo;
	@Column(name = "PESOARCHIVO")
	private Long pesoArchivo;
	@Column(name = "ARCHIVO")
	private String archivo;

	/**
	 * Merge cascades to the file type, so merging this content also merges its type.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDTIPOARCHIVO")
	private TipoArchivoDescargable tipoArchivo;

	public ContenidoDescargable() {
		super();
		// Downloadable and not full screen; the other flags keep the base defaults.
		this.setDescargable(true);
		this.setMostrarFullscreen(false);
	}

	@Override
	public void inicializar() {
		// Resolves archivo as a relative path under the repositorio folder of
		// PathRepository.getRepositorioLocalPath(). Example: archivo "docs/guia.pdf" gives
		// nombreArchivo "guia.pdf". File.length() returns 0 when the file does not exist.
		File file = new File(PathRepository.getRepositorioLocalPath() 
				+ "/repositorio/" + this.getArchivo());
		this.setNombreArchivo(file.getName());
		this.setPesoArchivo(file.length());
	}

	@Override
	public String toString() {
		return "Descargable";
	}

	public String getInstrucciones() {
		return instrucciones;
	}

	public void setInstrucciones(String instrucciones) {
		this.instrucciones = instrucciones;
	}

	public String getNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

	public String getArchivo() {
		return archivo;
	}

	public void setArchivo(String archivo) {
		this.archivo = archivo;
	}

	public Long getPesoArchivo() {
		return pesoArchivo;
	}

	public void setPesoArchivo(Long pesoArchivo) {
		this.pesoArchivo = pesoArchivo;
	}

	public TipoArchivoDescargable getTipoArchivo() {
		return tipoArchivo;
	}

	public void setTipoArchivo(TipoArchivoDescargable tipoArchivo) {
		this.tipoArchivo = tipoArchivo;
	}

	@Override
	public String getArchivoDestino() {
		return getArchivo();
	}
}
