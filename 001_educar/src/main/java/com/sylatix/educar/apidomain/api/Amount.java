/*
 * Holds counter sets for extracurricular items, temas and educational resource types, plus an
 * optional tema id that changes what getTemas returns. getTemasCompletos returns the unfiltered
 * tema set.
 */
package com.sylatix.educar.apidomain.api;

import java.util.HashSet;
import java.util.Set;

public class Amount {
	private Set<SpecificAmountCounter> extracurricular;
	private Set<TemaAmountCounter> temas;
	private Set<TipoRecursoEducativoAmountCounter> tiposRecursosEducativos;
	private Long idTemaFiltroAplicado;

	public void setExtracurricular(Set<SpecificAmountCounter> extracurricular) {
		this.extracurricular = extracurricular;
	}
	public Set<SpecificAmountCounter> getExtracurricular() {
		return extracurricular;
	}
	public void setTemas(Set<TemaAmountCounter> temas) {
		this.temas = temas;
	}
	/**
	 * Builds a new set on each call. With no filter id it keeps counters whose tema has no padre,
	 * or a padre without an id. Otherwise it keeps counters whose padre id equals the filter by
	 * Long.equals value. For example, take A with no padre, B under 5 and C under 7: no filter
	 * gives {A}, and filter 5 gives {B}. Counters with a null tema are always dropped. If temas is
	 * null, the loop throws NullPointerException.
	 */
	public Set<TemaAmountCounter> getTemas() {
		Set<TemaAmountCounter> temasHijos = new HashSet<TemaAmountCounter>();
		if (getIdTemaFiltroAplicado() == null){
			for (TemaAmountCounter tema : temas) {
				if(tema.getTema() != null && (tema.getTema().getPadre() == null || tema.getTema().getPadre().getId() == null) )
					temasHijos.add(tema);
			}
		}else{
			for (TemaAmountCounter tema : temas) {
				if(tema.getTema() != null &&  tema.getTema().getPadre() != null && tema.getTema().getPadre().getId() != null && tema.getTema().getPadre().getId().equals(getIdTemaFiltroAplicado()))
					temasHijos.add(tema);
			}
		}
		return temasHijos;
	}

	public Set<TemaAmountCounter> getTemasCompletos() {
		return temas;
	}

	public void setIdTemaFiltroAplicado(Long idTemaFiltroAplicado) {
		this.idTemaFiltroAplicado = idTemaFiltroAplicado;
	}
	public Long getIdTemaFiltroAplicado() {
		return idTemaFiltroAplicado;
	}
	public void setTiposRecursosEducativos(
			Set<TipoRecursoEducativoAmountCounter> tiposRecursosEducativos) {
		this.tiposRecursosEducativos = tiposRecursosEducativos;
	}
	public Set<TipoRecursoEducativoAmountCounter> getTiposRecursosEducativos() {
		return tiposRecursosEducativos;
	}
}
