/*
 * Searches the user's classes by a word. execute passes palabraABuscar to
 * MiClaseRepository.buscarClases and returns its list unchanged.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;

public class ClasesDeUsuarioCommand implements Command<List<Clase>> {
	
	private MiClaseRepository miClaseRepository;	
	private String palabraABuscar;
	
	@Override
	public List<Clase> execute() {				
		// The word is not trimmed or null-checked here; null or empty input is passed on as is.
		return miClaseRepository.buscarClases(palabraABuscar);
	}

	public MiClaseRepository getMiClaseRepository() {
		return miClaseRepository;
	}

	public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
		this.miClaseRepository = miClaseRepository;
	}

	public String getPalabraABuscar() {
		return palabraABuscar;
	}

	public void setPalabraABuscar(String palabraABuscar) {
		this.palabraABuscar = palabraABuscar;
	}

}
