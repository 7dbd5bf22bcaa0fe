/*
 * Plain holder for a note the user left on the portal about a resource: its id, the resource's id
 * as idRecurso, the date and the body. Unlike NotaLocal, it has no persistence mapping.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.Date;

/**
 * Nota que el usuario dejó en el portal sobre un recurso.
 */
public class Nota {

	private Long id;

	private Long idRecurso;

	private Date fecha;

	private String cuerpo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;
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
