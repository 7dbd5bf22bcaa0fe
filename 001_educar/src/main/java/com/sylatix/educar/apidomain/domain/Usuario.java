/*
 * JPA entity for the USUARIOAPI table storing a portal user's name, password and login token. The
 * id is generated locally, so it is unrelated to any portal id, and one row exists per saved
 * Usuario.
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
 * Usuario del portal. Es el usuario logueado de la sesión y, si pidió que se
 * lo recuerde, el que se guarda en la base local.
 */
@Entity
@Table(name = "USUARIOAPI")
public class Usuario {

	/**
	 * Generated through the USUARIOAPISQ table generator; leave it null when creating a new user.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "USUARIOAPISQ")
	private Long id;

	@Column(name = "NOMBREUSUARIO")
	private String nombreUsuario;

	@Column(name = "CLAVE")
	private String clave;

	@Column(name = "LOGINTOKEN")
	private String loginToken;

	/**
	 * No-argument constructor required by JPA to build instances when loading rows.
	 */
	public Usuario() {
	}

	/**
	 * Sets only the user name; id, clave and loginToken stay null.
	 */
	public Usuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}
}
