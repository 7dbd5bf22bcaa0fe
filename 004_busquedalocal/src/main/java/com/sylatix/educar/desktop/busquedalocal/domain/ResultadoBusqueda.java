/*
 * Holds one page of search results: the resources and theme areas found, the total count, titles,
 * educational types, an error text and the page number. The constructor starts both lists empty,
 * so agregarRecursos and agregarAreas can append to them right away.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.ArrayList;
import java.util.List;

public class ResultadoBusqueda {
	
	/**
	 * Starts as an empty ArrayList. setRecursos replaces it, and agregarRecursos then appends to
	 * whatever list was set.
	 */
	private List<Recurso> recursos;
	private List<Tema> areas;
	/**
	 * Default heading that stays in place until setTituloResultado is called.
	 */
	private String tituloResultado = "Recursos encontrados";
	private String tituloBreadcrumb;
	/**
	 * Total number of matches, kept apart from recursos.size() so it can count more than the
	 * resources on this page.
	 */
	private Long cantidadRecursos;
	/**
	 * Unlike recursos and areas, this list is not created by the constructor and stays null until
	 * it is set.
	 */
	private List<TipoEducativo> tiposEducativos;
	private String error;
	private Integer pagina;
	
	/**
	 * The lists go through the setters so that getAreas and getRecursos never return null on a
	 * fresh result.
	 */
	public ResultadoBusqueda() {
		setAreas(new ArrayList<Tema>());
		setRecursos(new ArrayList<Recurso>());
	}
	
	
	public List<Recurso> getRecursos() {
		return recursos;
	}
	
	public void setRecursos(List<Recurso> recursos) {
		this.recursos = recursos;
	}
	
	/**
	 * Agrega temas a la lista de resultados de áreas
	 */
	public void agregarAreas(final List<Tema> temas)
	{
		// Appends to the current list rather than replacing it. A null argument makes addAll throw
		// NullPointerException.
		this.getAreas().addAll(temas);
	}

	public List<Tema> getAreas() {
		return areas;
	}

	public void setAreas(List<Tema> areas) {
		this.areas = areas;
	}

	public String getTituloResultado() {
		return tituloResultado;
	}

	public void setTituloResultado(String tituloResultado) {
		this.tituloResultado = tituloResultado;
	}


	public String getTituloBreadcrumb() {
		return tituloBreadcrumb;
	}

	public void setTituloBreadcrumb(String tituloBreadcrumb) {
		this.tituloBreadcrumb = tituloBreadcrumb;
	}

	public Long getCantidadRecursos() {
		return cantidadRecursos;
	}

	public void setCantidadRecursos(Long cantidadRecursos) {
		this.cantidadRecursos = cantidadRecursos;
	}

	public List<TipoEducativo> getTiposEducativos() {
		return tiposEducativos;
	}

	public void setTiposEducativos(List<TipoEducativo> tiposEducativos) {
		this.tiposEducativos = tiposEducativos;
	}

	public void setError(String error) {
		this.error = error;		
	}

	public String getError() {
		return error;
	}

	public Integer getPagina() {
		return pagina;
	}

	public void setPagina(Integer pagina) {
		this.pagina = pagina;
	}

	public void agregarRecursos(List<Recurso> recursos) {
		// Same append behaviour as agregarAreas: successive calls add up, and a null argument
		// makes addAll throw.
		this.getRecursos().addAll(recursos);
		
	}
	


}
