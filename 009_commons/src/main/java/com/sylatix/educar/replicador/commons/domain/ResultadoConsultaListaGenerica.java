/*
 * Query result that adds one raw, untyped list of results to the generic result fields.
 */
package com.sylatix.educar.replicador.commons.domain;

import java.util.List;

public class ResultadoConsultaListaGenerica extends ResultadoConsultaGenerica {
	private List listaResultados;

	public void setListaResultados(List listaResultados) {
		this.listaResultados = listaResultados;
	}

	public List getListaResultados() {
		return listaResultados;
	}

}
