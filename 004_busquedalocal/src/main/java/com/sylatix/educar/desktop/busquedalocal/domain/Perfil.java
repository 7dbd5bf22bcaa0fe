package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Configuraciones;

import org.apache.commons.lang.StringUtils;

/**
 * Perfil del usuario de la aplicacion: el nivel educativo (un tema de primer
 * nivel) por el que se filtran los recursos. Se lee en cada consulta de la
 * clave "nivel" de /configuraciones.properties; sin valor no se filtra.
 */
public class Perfil {

	private static final Perfil INSTANCE = new Perfil();

	private Perfil() {
		// Impedimos la instanciacion.
	}

	public static Perfil getInstance() {
		return INSTANCE;
	}

	/**
	 * @return el id del tema del nivel configurado, o null si no hay
	 */
	public Long getIdNivel() {
		String nivel = Configuraciones.get("nivel");
		if (StringUtils.isBlank(nivel)) {
			return null;
		}
		return Long.valueOf(nivel.trim());
	}
}
