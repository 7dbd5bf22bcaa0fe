/*
 * Query result carrying a single `Recurso` plus a total result count, both nullable, on top of the
 * generic result fields.
 */
package com.sylatix.educar.replicador.commons.domain;

import com.sylatix.educar.apidomain.domain.Recurso;

public class ResultadoConsultaRecurso extends ResultadoConsultaGenerica{
	private Recurso recurso;
	private Long totalResultados;

	public void setTotalResultados(Long totalResultados) {
		this.totalResultados = totalResultados;
	}

	public Long getTotalResultados() {
		return totalResultados;
	}

	public Recurso getRecurso() {
		return recurso;
	}

	public void setRecurso(Recurso recurso) {
		this.recurso = recurso;
	}

}
