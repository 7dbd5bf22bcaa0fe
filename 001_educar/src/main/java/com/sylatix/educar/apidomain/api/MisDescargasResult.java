package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase que representa el resultado de la lista de Recursos de un usuario en
 * particular, de una consultada realizada previamente a traves de
 * {@link MisDescargasRequest MisDescargasRequest}.
 * 
 * 
 */

public class MisDescargasResult extends AbstractGeneralResult {

	private String baseUrl;
	private List<Recurso> recurso;
	private static Logger log = LoggerFactory.getLogger(MisDescargasResult.class);
	private List<Long> lista;


	/**
	 * Intentionally empty: MisDescargasRequest sets recurso directly. lista and baseUrl are not
	 * filled by the request shown here.
	 */
	@Override
	public void parsear() {
	}
	
	/**
	 * Setea el BaseURL en el MisDescargas
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Getter de la BaseUrl
	 * @return
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Setea el recurso parseado
	 * @param recurso
	 */
	public void setRecurso(List<Recurso> recurso) {
		this.recurso = recurso;
	}

	/**
	 * Getter del recurso
	 * @return
	 */
	public List<Recurso> getRecurso() {
		return recurso;
	}

	/**
	 * Setter de la lista de Id's Recursos
	 * @param lista
	 */
	public void setLista(List<Long> lista) {
		this.lista = lista;
	}

	/**
	 * Getter de la lista de Id's Recursos
	 * @return
	 */
	public List<Long> getLista() {
		return lista;
	}
}
