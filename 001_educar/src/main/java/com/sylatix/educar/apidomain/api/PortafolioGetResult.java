/*
 * Holds the outcome of fetching a folder: the Portafolio itself and the resource list fetched
 * separately for it, plus a folder list field. The fields are filled directly through setters by
 * the request, not by parsing.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioGetResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(PortafolioGetResult.class);

	private Portafolio carpeta;
	private List<Recurso> recursos;
	private List<Portafolio> carpetaList;

	/**
	 * Empty because PortafolioGetRequest converts the JSON itself and sets the fields.
	 */
	@Override
	public void parsear() {
	}	

	public Portafolio getPortafolio() {
		return carpeta;
	}

	public void setPortafolio(Portafolio portafolio) {
		this.carpeta = portafolio;
	}

	public List<Recurso> getRecursos() {
		return recursos;
	}

	public void setRecursos(List<Recurso> recursos) {
		this.recursos = recursos;
	}

	/**
	 * In the shown code this list is set only through setPortafolioList; PortafolioGetRequest
	 * fills just the folder and its resources.
	 */
	public List<Portafolio> getPortafolioList() {
		return carpetaList;
	}

	public void setPortafolioList(List<Portafolio> carpetaList) {
		this.carpetaList = carpetaList;
	}
}
