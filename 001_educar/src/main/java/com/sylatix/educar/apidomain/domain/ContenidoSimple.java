package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Contenido de un recurso simple: un cuerpo HTML y, en el recurso descargado,
 * un archivo que se abre con el programa del sistema.
 */
@Entity
@Table(name = "CONTENIDOSIMPLE")
public class ContenidoSimple extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 5L;

	@Column(name = "CUERPO", length = 100000)
	private String cuerpo;

	@Column(name = "ARCHIVO", length = 1000)
	private String archivo;

	@Override
	public String toString() {
		return "Simple";
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}

	public String getArchivo() {
		return archivo;
	}

	public void setArchivo(String archivo) {
		this.archivo = archivo;
	}
}
