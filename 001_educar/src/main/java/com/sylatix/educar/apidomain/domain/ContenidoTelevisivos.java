/*
 * Maps a television video to table CONTENIDOTELEVISIVO. The file, audio description and caption
 * columns are stored, while the streaming addresses, duration, download token and MD5 value live
 * only in memory. It declares no ID_CONTENIDO_FUNCIONAL constant, and its constructor only marks
 * it downloadable.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOTELEVISIVO")
public class ContenidoTelevisivos extends ContenidoFuncional {

	@Column(name = "FILE")
	private String file;

	@Column(name = "AUDIO_DESCRIPCION")
	private String audioDescripcion;

	@Column(name = "CLOSE_CAPTION")
	private String closeCaption;

	/**
	 * Transient fields are neither written nor read by persistence, so a loaded instance has them
	 * null until they are set.
	 */
	@Transient
	private String streamingHD;

	@Transient
	private String streamingSD;

	@Transient
	private String duracion;

	@Transient
	private String tokenDescarga;

	@Transient
	private String md5;

	public ContenidoTelevisivos() {
		// Full screen stays on, and embedding and screenshots stay off, unlike ContenidoCapitulo,
		// which has the same columns.
		super();
		/*
		 * se asocia la descarga; el resto queda con los valores por defecto
		 */
		this.setDescargable(true);
	}

	@Override
	public String toString() {
		// Returns the same label as ContenidoCapitulo, so toString cannot tell the two apart.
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

	public void setStreamingHD(String streamingHD) {
		this.streamingHD = streamingHD;
	}

	public String getStreamingHD() {
		return this.streamingHD;
	}

	public void setStreamingSD(String streamingSD) {
		this.streamingSD = streamingSD;
	}

	public String getStreamingSD() {
		return this.streamingSD;
	}

	/**
	 * @return duracion
	 */
	public String getDuracion() {
		return duracion;
	}

	/**
	 * @param duracion
	 *            duracion a establecer
	 */
	public void setDuracion(String duracion) {
		this.duracion = duracion;
	}

	/**
	 * @return tokenDescarga
	 */
	public String getTokenDescarga() {
		return tokenDescarga;
	}

	/**
	 * @param tokenDescarga
	 *            tokenDescarga a establecer
	 */
	public void setTokenDescarga(String tokenDescarga) {
		this.tokenDescarga = tokenDescarga;
	}

	/**
	 * @return md5
	 */
	public String getMd5() {
		return md5;
	}

	/**
	 * @param md5
	 *            md5 a establecer
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}

}
