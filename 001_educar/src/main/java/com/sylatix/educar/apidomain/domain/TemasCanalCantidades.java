package com.sylatix.educar.apidomain.domain;

import java.util.List;

/**
 * Tema de un canal con la cantidad de recursos de cada tipo de emisión.
 */
public class TemasCanalCantidades {

	private Tema tema;

	private List<TipoEmisionCantidades> tiposEmision;

	public Tema getTema() {
		return tema;
	}

	public void setTema(Tema tema) {
		this.tema = tema;
	}

	public List<TipoEmisionCantidades> getTiposEmision() {
		return tiposEmision;
	}

	public void setTiposEmision(List<TipoEmisionCantidades> tiposEmision) {
		this.tiposEmision = tiposEmision;
	}
}
