/*
 * JPA entity for one audio episode of a podcast, stored in PODCASTITEMS. It has a locally
 * generated key, a title of up to 1000 characters, a description of up to 10000 and a text
 * reference to the audio.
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
 * Episodio de audio de un podcast.
 */
@Entity
@Table(name = "PODCASTITEMS")
public class PodcastItem {

	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "PODCASTITEMSQ")
	private Long id;

	@Column(name = "TITULO", length = 1000)
	private String titulo;

	@Column(name = "DESCRIPCION", length = 10000)
	private String descripcion;

	/**
	 * Only an identifier of the audio is kept, not the audio data. It is text of up to 1000
	 * characters and may be null.
	 */
	@Column(name = "AUDIOID", length = 1000)
	private String audioId;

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

	public String getAudioId() {
		return audioId;
	}

	public void setAudioId(String audioId) {
		this.audioId = audioId;
	}
}
