/*
 * Plain holder for one user comment on a portal resource: its id, the resource's id, the author
 * name as text, the date and the body. Unlike the JPA entities in this package, it has no
 * persistence mapping.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.Date;

/**
 * Comentario de un usuario sobre un recurso del portal.
 */
public class Comentario {

	private Long id;

	private Long recursoId;

	private String usuario;

	private Date fecha;

	private String cuerpo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}
}
