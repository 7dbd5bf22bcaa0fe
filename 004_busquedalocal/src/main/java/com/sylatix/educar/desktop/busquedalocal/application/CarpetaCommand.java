/*
 * Creates, renames or deletes a Portafolio folder through CarpetaRepository, depending on which
 * input fields are set. execute acts on at most one of them: it checks the delete id first, then
 * the edit id, then a non-empty new name. Create and rename first compare the name with every
 * existing folder. On a match nothing is saved, and existeCarpeta is set to true for the caller to
 * read.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.Set;

public class CarpetaCommand implements Command<Void> {

	private String nombreCarpetaSalvar;
	private Long borrarCarpetaId;
	private Long idCarpetaEditar;
	private String nombreCarpetaEditar;
	/**
	 * Stays null unless a duplicate name is found; execute never sets it back to false, so a
	 * reused instance keeps an earlier true.
	 */
	private Boolean existeCarpeta;

	private CarpetaRepository carpetaRepository;

	@Override
	public Void execute() {

		
		if (borrarCarpetaId != null) {
			carpetaRepository.borrarCarpeta(borrarCarpetaId);
		} else if (idCarpetaEditar != null) {
			// Renaming loads the folder by id and saves that same object with only its description
			// changed.
			if (verificaNombreDuplicado(nombreCarpetaEditar) == false) {			
				Portafolio carpeta = carpetaRepository.getCarpeta(idCarpetaEditar);
				carpeta.setDescripcion(nombreCarpetaEditar);
				carpetaRepository.salvarCarpeta(carpeta);
			} else {
				existeCarpeta = true;				
			}
		} else if (nombreCarpetaSalvar != null && !nombreCarpetaSalvar.equals("")) {
			if (verificaNombreDuplicado(nombreCarpetaSalvar) == false) {
				Portafolio carpeta = new Portafolio();
				carpeta.setDescripcion(nombreCarpetaSalvar);

				carpetaRepository.salvarCarpeta(carpeta);
			} else {
				existeCarpeta = true;	
			}
		}
		
		return null;
	}
	
	/**
	 * Compares the name exactly, case-sensitive, against the descriptions of all folders, so
	 * "Mate" and "mate" count as different names.
	 */
	public Boolean verificaNombreDuplicado(String nombre) {
		Boolean existe = false;
		
		Set<Portafolio> carpetas = getCarpetas();
		for(Portafolio carpeta: carpetas) {
			if (carpeta.getDescripcion().equals(nombre)) {
				existe = true;
				break;
			}
		}
		return existe;
	}

	public Set<Portafolio> getCarpetas() {
		return carpetaRepository.getCarpetas();
	}

	public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
		this.carpetaRepository = carpetaRepository;
	}

	public Long getBorrarCarpetaId() {
		return borrarCarpetaId;
	}

	public void setBorrarCarpetaId(Long borrarCarpetaId) {
		this.borrarCarpetaId = borrarCarpetaId;
	}

	public String getNombreCarpetaSalvar() {
		return nombreCarpetaSalvar;
	}

	public void setNombreCarpetaSalvar(String nombreCarpetaSalvar) {
		this.nombreCarpetaSalvar = nombreCarpetaSalvar;
	}

	public Long getIdCarpetaEditar() {
		return idCarpetaEditar;
	}

	public void setIdCarpetaEditar(Long idCarpetaEditar) {
		this.idCarpetaEditar = idCarpetaEditar;
	}

	public String getNombreCarpetaEditar() {
		return nombreCarpetaEditar;
	}

	public void setNombreCarpetaEditar(String nombreCarpetaEditar) {
		this.nombreCarpetaEditar = nombreCarpetaEditar;
	}

	public Boolean getExisteCarpeta() {
		return existeCarpeta;
	}

	public void setExisteCarpeta(Boolean existeCarpeta) {
		this.existeCarpeta = existeCarpeta;
	}
}
