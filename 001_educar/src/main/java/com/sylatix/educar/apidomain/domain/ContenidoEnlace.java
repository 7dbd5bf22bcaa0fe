/*
 * Maps an external link to table CONTENIDOSENLACE; it is shown externally and reports its url as
 * the external target.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CONTENIDOSENLACE")
public class ContenidoEnlace extends ContenidoFuncional implements IVisualizableExternamente {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 9L;

	@Column(name = "URL")
	private String url;

	public ContenidoEnlace() {
		super();
		// Only this flag changes; full screen stays at the base default of true.
		this.setVisualizarExternamente(true);
	}

	public void setUrl(String theUrl) {
		this.url = theUrl;
	}

	public String getUrl() {
		return this.url;
	}

	@Override
	public String toString() {
		return "Enlace";
	}

	@Override
	public String getArchivoDestino() {
		return this.getUrl();
	}
}
