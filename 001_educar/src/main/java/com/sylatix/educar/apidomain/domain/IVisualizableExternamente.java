package com.sylatix.educar.apidomain.domain;

/**
 * Contenido que se visualiza fuera de la aplicación (con el navegador o el
 * programa del sistema).
 */
public interface IVisualizableExternamente {

	/**
	 * @return el archivo o la dirección que se abre
	 */
	String getArchivoDestino();
}
