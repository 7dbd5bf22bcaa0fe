/*
 * Maps a podcast to table CONTENIDOPODCAST with a body text and a set of items. It keeps the base
 * display flags, so it shows full screen, and its code 8 is the code the factory maps to it.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOPODCAST")
public class ContenidoPodcast extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 8L;

	@Column(name = "CUERPO")
	private String cuerpo;

	/**
	 * Items load eagerly and are joined through PODCASTID on the item table.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "PODCASTID")
	private Set<PodcastItem> items;

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}
	
	public void setItems(Set<PodcastItem> items) {
		this.items = items;
	}

	public Set<PodcastItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "Podcast";
	}
}
