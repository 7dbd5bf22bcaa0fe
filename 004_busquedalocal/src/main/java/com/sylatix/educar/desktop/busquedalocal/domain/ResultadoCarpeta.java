package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Portafolio;

import java.util.Set;

/**
 * Carpetas del usuario para la pagina de inicio.
 */
public class ResultadoCarpeta {

	private Set<Portafolio> carpetas;

	public Set<Portafolio> getCarpetas() {
		return carpetas;
	}

	public void setCarpetas(Set<Portafolio> carpetas) {
		this.carpetas = carpetas;
	}
}
