/*
 * Maps a chapter video to table CONTENIDOCAPITULO with file, audio description and caption
 * columns, plus SD and HD streaming addresses held only in memory. Its constructor presets the
 * display flags inherited from the base content.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOCAPITULO")
public class ContenidoCapitulo extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 12L;

	@Column(name = "FILE")
	private String file;

	@Column(name = "AUDIO_DESCRIPCION")
	private String audioDescripcion;

	@Column(name = "CLOSE_CAPTION")
	private String closeCaption;

	/**
	 * Both streaming values are transient, so persistence never writes or reads them.
	 */
	@Transient
	private String streamingSD;
	@Transient
	private String streamingHD;

	@Override
	public String toString() {
		return "Video";
	}

	public String getFile() {
		return file;
	}

	public ContenidoCapitulo() {
		// Overrides the base defaults: downloadable, not full screen, embedded, and with
		// screenshots shown. These flags are transient, so every instance gets them from here.
		super();
		/*
		 *  se asocia la descarga
		 *  no se muestra en pantalla completa
		 *  se embebe
		 *  se muestran capturas de pantalla*
		 */ 
		this.setDescargable(true);
		this.setMostrarFullscreen(false);
		this.setGenerarEmbebido(true);
		this.setMostrarCapturas(true);
		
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

	public String getStreamingSD() {
		return streamingSD;
	}

	public void setStreamingSD(String streamingSD) {
		this.streamingSD = streamingSD;
	}

	public String getStreamingHD() {
		return streamingHD;
	}

	public void setStreamingHD(String streamingHD) {
		this.streamingHD = streamingHD;
	}

}
