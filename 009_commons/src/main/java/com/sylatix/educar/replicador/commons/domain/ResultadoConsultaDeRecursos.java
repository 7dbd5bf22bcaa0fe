package com.sylatix.educar.replicador.commons.domain;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.List;

/**
 * Respuesta del servidor de la escuela con una pagina de recursos (busqueda
 * avanzada, novedades) y el total de recursos que cumplen la consulta.
 */
public class ResultadoConsultaDeRecursos extends ResultadoConsultaGenerica {

	private List<Recurso> recursos;

	private Long totalResultados;

	/**
	 * @return los recursos; una lista vacia (modificable) si no vino ninguno
	 */
	public List<Recurso> getRecursos() {
		if (recursos == null) {
			recursos = new ArrayList<Recurso>();
		}
		return recursos;
	}

	public void setRecursos(List<Recurso> recursos) {
		this.recursos = recursos;
	}

	public Long getTotalResultados() {
		return totalResultados;
	}

	public void setTotalResultados(Long totalResultados) {
		this.totalResultados = totalResultados;
	}
}
