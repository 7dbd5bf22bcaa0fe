/*
 * Holds an article's unpublish date, its main section id and its sets of sections, links,
 * categories and videos, and picks the main section from those sets. Its type code 10 is the code
 * the factory maps to this class.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Transient;

public class ContenidoArticulo extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 10L;

	private Date fechaDespublicacion;
	private Long seccionPrincipalId;
	private Set<SeccionArticulo> secciones;
	private Set<EnlaceArticulo> enlaces;
	private Set<CategoriaArticulo> categorias;
	private Set<VideoArticulo> videos;
	
	/**
	 * Returns the section whose id equals seccionPrincipalId, using Objects.equals so a null id
	 * matches a section with a null id. With no match it falls back to the first element the set's
	 * iterator yields, or null for an empty set. secciones must be non-null, since the loop
	 * iterates it directly.
	 */
	public SeccionArticulo getSeccionPrincipal()
	{
		for(SeccionArticulo seccion :secciones)
		{
			if (Objects.equals(seccionPrincipalId, seccion.getId())) return seccion;
		}
		// TODO: estudiar mecanismo de eleccion en caso de no seleccionarse seccion principal. 
		return secciones.isEmpty() ? null : secciones.iterator().next();
	}
	
	public Date getFechaDespublicacion() {
		return fechaDespublicacion;
	}

	public void setFechaDespublicacion(Date fechaDespublicacion) {
		this.fechaDespublicacion = fechaDespublicacion;
	}

	public Long getSeccionPrincipalId() {
		return seccionPrincipalId;
	}

	public void setSeccionPrincipalId(Long seccionPrincipalId) {
		this.seccionPrincipalId = seccionPrincipalId;
	}

	public Set<SeccionArticulo> getSecciones() {
		return secciones;
	}

	public void setSecciones(Set<SeccionArticulo> secciones) {
		this.secciones = secciones;
	}

	public Set<EnlaceArticulo> getEnlaces() {
		return enlaces;
	}

	public void setEnlaces(Set<EnlaceArticulo> enlaces) {
		this.enlaces = enlaces;
	}

	public Set<CategoriaArticulo> getCategorias() {
		return categorias;
	}

	public void setCategorias(Set<CategoriaArticulo> categorias) {
		this.categorias = categorias;
	}

	public Set<VideoArticulo> getVideos() {
		return videos;
	}

	public void setVideos(Set<VideoArticulo> videos) {
		this.videos = videos;
	}

	@Override
	public String toString() {
		return "Recurso Articulo";
	}
}
