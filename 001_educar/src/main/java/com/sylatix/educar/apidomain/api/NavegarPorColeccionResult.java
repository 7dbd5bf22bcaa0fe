package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Destacado;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase que representa el resultado de los Destacados que forman parte del
 * modulo Navegar Por Coleccion.
 * 
 * 
 */
public class NavegarPorColeccionResult extends AbstractGeneralResult {
	private static Logger log = LoggerFactory
			.getLogger(NavegarPorColeccionResult.class);
	/**
	 * Null unless set. Error results from the request leave it null, so callers should check
	 * isError first.
	 */
	private List<Destacado> coleccionList;

	

	/**
	 * Metodo que devuelve la colección
	 * 
	 * @return
	 */
	public List<Destacado> getColeccionList() {
		return coleccionList;
	}

	/**
	 * Metodo que recibe como parametro la coleccion
	 * 
	 * @param coleccionList
	 */

	public void setColeccionList(List<Destacado> coleccionList) {
		this.coleccionList = coleccionList;
	}

	/**
	 * Intentionally empty: NavegarPorColeccionRequest fills coleccionList directly.
	 */
	@Override
	public void parsear() {

	}

}
