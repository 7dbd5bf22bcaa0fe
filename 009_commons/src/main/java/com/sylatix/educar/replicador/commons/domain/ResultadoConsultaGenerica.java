package com.sylatix.educar.replicador.commons.domain;

import com.sylatix.educar.replicador.commons.support.Constants;

/**
 * Respuesta del servidor de la escuela a una consulta: un codigo
 * (<code>Constants.CODIGO_RESPUESTA_*</code>, 0 es OK) y su mensaje. Viaja como
 * JSON con <code>JsonSerializer</code>. Un resultado que nadie lleno dice
 * "error inesperado": es lo que devuelve un comando cuando el servidor no
 * respondio.
 */
public class ResultadoConsultaGenerica {

	private Integer codigo = Constants.CODIGO_RESPUESTA_ERROR_INESPERADO;

	private String mensaje = Constants.MENSAJE_RESPUESTA_ERROR_INESPERADO;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
