/*
 * Maps an image gallery to table CONTENIDOGALERIAIMAGENES with a body text and its image items,
 * and turns off full-screen display.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOGALERIAIMAGENES")
public class ContenidoGaleriaImagenes extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 13L;

	@Column(name = "CUERPO")
	private String cuerpo;

	/**
	 * Items load eagerly with the gallery and follow its whole lifecycle through CascadeType.ALL.
	 * The join column IDGALERIAIMAGENES sits on the item table.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "IDGALERIAIMAGENES")
	private List<GaleriaImagenesItem> items;

	public ContenidoGaleriaImagenes() {
		super();
		this.setMostrarFullscreen(false);
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}

	public void setItems(List<GaleriaImagenesItem> items) {
		this.items = items;
	}

	public List<GaleriaImagenesItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "GaleriaImagenes";
	}
}
