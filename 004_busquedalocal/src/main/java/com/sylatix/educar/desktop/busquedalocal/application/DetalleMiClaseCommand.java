/*
 * Holds a class id and a MiClaseRepository supplied through setters and, on execute, returns
 * whatever Clase the repository gives for that id; the agregadoNuevoArchivo and nuevaClase flags
 * are only stored and exposed, and execute never reads them.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;

public class DetalleMiClaseCommand {
	private Long id;
	private MiClaseRepository miClaseRepository;
	private boolean agregadoNuevoArchivo;
	private boolean nuevaClase;
	
	/**
	 * setMiClaseRepository must be called first; the id is passed on as is, including null.
	 */
	public Clase execute() {
		return miClaseRepository.recuperarClase(id);
	}

	public MiClaseRepository getMiClaseRepository() {
		return miClaseRepository;
	}

	public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
		this.miClaseRepository = miClaseRepository;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isAgregadoNuevoArchivo() {
		return agregadoNuevoArchivo;
	}

	public void setAgregadoNuevoArchivo(boolean agregadoNuevoArchivo) {
		this.agregadoNuevoArchivo = agregadoNuevoArchivo;
	}

	public boolean isNuevaClase() {
		return nuevaClase;
	}

	public void setNuevaClase(boolean nuevaClase) {
		this.nuevaClase = nuevaClase;
	}
	
	
}
