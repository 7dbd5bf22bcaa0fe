package com.sylatix.educar.apidomain.domain;

import java.util.List;

/**
 * Tema de un canal con sus subtemas, como árbol.
 */
public class TemasCanal {

	private Tema tema;

	private List<TemasCanal> hijos;

	public Tema getTema() {
		return tema;
	}

	public void setTema(Tema tema) {
		this.tema = tema;
	}

	public List<TemasCanal> getHijos() {
		return hijos;
	}

	public void setHijos(List<TemasCanal> hijos) {
		this.hijos = hijos;
	}
}
