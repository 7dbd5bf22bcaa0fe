/*
 * Command that loads one user file by id through MisArchivosRepository. Both id and the repository
 * must be set before execute, since neither is checked here.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.katari.core.application.Command;

/**
 * Recupera un archivo de usuario por su id.
 */
public class DetalleDeArchivoCommand implements Command<Archivo> {

	private Long id;
	private MisArchivosRepository misArchivosRepository;

	@Override
	public Archivo execute() {
		// Returns whatever the repository returns for this id, with no extra handling here.
		return misArchivosRepository.recuperarArchivo(id);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public MisArchivosRepository getMisArchivosRepository() {
		return misArchivosRepository;
	}

	public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
		this.misArchivosRepository = misArchivosRepository;
	}
}
