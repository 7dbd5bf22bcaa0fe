/*
 * Abstract root of the content types, mapped with one table per concrete class, with ids drawn
 * from the table generator CONTENIDOFUNCIONALSQ. Besides the id it holds five transient display
 * flags that subclasses adjust in their constructors. It also has an inicializar hook that does
 * nothing here and is overridden where content needs setup from outside data.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ContenidoFuncional {

	/**
	 * A single generator keeps ids distinct across the separate subclass tables.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "CONTENIDOFUNCIONALSQ")
	private Long id;

	/**
	 * The transient flags are not stored; their values come from these initialisers and the
	 * subclass constructors. Defaults: full screen on; embedding, screenshots, download and
	 * external display off.
	 */
	@Transient
	private boolean mostrarFullscreen = true;

	@Transient
	private boolean generarEmbebido = false;

	@Transient
	private boolean mostrarCapturas = false;

	@Transient
	private boolean descargable = false;

	@Transient
	private boolean visualizarExternamente = false;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * No-op hook; ContenidoDescargable overrides it to fill its file name and size.
	 */
	public void inicializar() {
		return;
	}

	/**
	 * @param mostrarFullscreen
	 *            the mostrarFullsreen to set
	 */
	public void setMostrarFullscreen(boolean mostrarFullscreen) {
		this.mostrarFullscreen = mostrarFullscreen;
	}

	/**
	 * @return true si el contenido es full screen
	 */
	public boolean getMostrarFullscreen() {
		return mostrarFullscreen;
	}

	/**
	 * @param generarEmbebido
	 *            the generarEmbebido to set
	 */
	public void setGenerarEmbebido(boolean generarEmbebido) {
		this.generarEmbebido = generarEmbebido;
	}

	/**
	 * @return the generarEmbebido
	 */
	public boolean getGenerarEmbebido() {
		return generarEmbebido;
	}

	/**
	 * @param mostrarCapturas
	 *            the mostrarCapturas to set
	 */
	public void setMostrarCapturas(boolean mostrarCapturas) {
		this.mostrarCapturas = mostrarCapturas;
	}

	/**
	 * @return the mostrarCapturas
	 */
	public boolean getMostrarCapturas() {
		return mostrarCapturas;
	}

	public boolean getDescargable() {
		return descargable;
	}

	public void setDescargable(boolean descargable) {
		this.descargable = descargable;
	}

	public boolean getVisualizarExternamente() {
		return visualizarExternamente;
	}

	public void setVisualizarExternamente(boolean visualizarExternamente) {
		this.visualizarExternamente = visualizarExternamente;
	}

}
