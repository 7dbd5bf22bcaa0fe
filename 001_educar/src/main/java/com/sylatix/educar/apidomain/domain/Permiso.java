/*
 * The user's rights on a portal resource as two Boolean flags: whether comments and whether votes
 * may be seen. Either flag may be null when unset.
 */
package com.sylatix.educar.apidomain.domain;

/**
 * Permisos del usuario sobre un recurso del portal.
 */
public class Permiso {

	private Boolean verComentarios;

	private Boolean verVotacion;

	public Boolean getVerComentarios() {
		return verComentarios;
	}

	public void setVerComentarios(Boolean verComentarios) {
		this.verComentarios = verComentarios;
	}

	public Boolean getVerVotacion() {
		return verVotacion;
	}

	public void setVerVotacion(Boolean verVotacion) {
		this.verVotacion = verVotacion;
	}
}
