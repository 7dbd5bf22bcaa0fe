/*
 * Creates a folder as a Portafolio whose description is the given name and returns the id the
 * repository assigns. It does so only when the name is non-null, non-empty and not reported as a
 * duplicate; otherwise execute returns idCarpeta as it already stood, null unless set beforehand.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.katari.core.application.Command;

public class GuardarCarpetaCommand implements Command<Long> {

	private CarpetaRepository carpetaRepository;
	private Long idCarpeta;
	private String nombreCarpeta;

	public Long execute() {
		// Only the exact empty string is rejected; a name made of spaces goes on to the duplicate
		// check.
		if ((nombreCarpeta != null) && !nombreCarpeta.equals("")) {
			// guardar
            if (carpetaRepository.verificaNombreDuplicado(nombreCarpeta) == false) {
                    Portafolio carpeta = new Portafolio();
                    carpeta.setDescripcion(this.nombreCarpeta);
                    idCarpeta = carpetaRepository.salvarCarpeta(carpeta);
            }
		}
		return idCarpeta;
	}

	public CarpetaRepository getCarpetaRepository() {
		return carpetaRepository;
	}

	public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
		this.carpetaRepository = carpetaRepository;
	}

	public Long getIdCarpeta() {
		return idCarpeta;
	}

	public void setIdCarpeta(Long idCarpeta) {
		this.idCarpeta = idCarpeta;
	}

	public String getNombreCarpeta() {
		return nombreCarpeta;
	}

	public void setNombreCarpeta(String nombreCarpeta) {
		this.nombreCarpeta = nombreCarpeta;
	}

}
