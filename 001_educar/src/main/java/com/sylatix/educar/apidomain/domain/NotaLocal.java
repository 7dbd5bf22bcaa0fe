/*
 * JPA entity for a note written about a locally stored resource, kept in NOTASLOCALES. It has only
 * a generated key and a body of up to 10000 characters, with no link to the resource itself.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * Nota que el usuario escribe sobre un recurso local.
 */
@Entity
@Table(name = "NOTASLOCALES")
public class NotaLocal {

	/**
	 * Null until the note is first persisted, when the table-based generation strategy assigns it.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "NOTALOCALSQ")
	private Long id;

	@Column(name = "CUERPO", length = 10000)
	private String cuerpo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}
}
