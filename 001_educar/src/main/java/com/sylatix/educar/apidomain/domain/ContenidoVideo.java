package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Contenido de un recurso de video: el archivo descargable, la audio
 * descripción y los subtítulos; en línea, además, la dirección del streaming.
 */
@Entity
@Table(name = "CONTENIDOVIDEO")
public class ContenidoVideo extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 2L;

	@Column(name = "FILE", length = 1000)
	private String file;

	@Column(name = "AUDIO_DESCRIPCION", length = 1000)
	private String audioDescripcion;

	@Column(name = "CLOSE_CAPTION", length = 1000)
	private String closeCaption;

	@Transient
	private String streaming;

	public ContenidoVideo() {
		super();
		/*
		 * se asocia la descarga, no se muestra en pantalla completa, se embebe
		 * y se muestran capturas de pantalla
		 */
		this.setDescargable(true);
		this.setMostrarFullscreen(false);
		this.setGenerarEmbebido(true);
		this.setMostrarCapturas(true);
	}

	@Override
	public String toString() {
		return "Video";
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getAudioDescripcion() {
		return audioDescripcion;
	}

	public void setAudioDescripcion(String audioDescripcion) {
		this.audioDescripcion = audioDescripcion;
	}

	public String getCloseCaption() {
		return closeCaption;
	}

	public void setCloseCaption(String closeCaption) {
		this.closeCaption = closeCaption;
	}

	public String getStreaming() {
		return streaming;
	}

	public void setStreaming(String streaming) {
		this.streaming = streaming;
	}
}
