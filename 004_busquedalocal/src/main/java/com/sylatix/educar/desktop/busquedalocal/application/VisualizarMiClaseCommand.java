/*
 * Returns the class record (Clase) stored under id, read through MiClaseRepository.recuperarClase
 * with no further processing. Both id and miClaseRepository must be set before execute runs, and
 * the MisArchivosRepository field is only held and exposed through its accessors.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.katari.core.application.Command;

public class VisualizarMiClaseCommand implements Command<Clase> {
  private MiClaseRepository miClaseRepository;
  private MisArchivosRepository misArchivosRepository;
  private Long id;

  @Override
  public Clase execute() {
    // This is the same lookup MiClaseCreateCommand uses to edit an existing class.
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

  public MisArchivosRepository getMisArchivosRepository() {
    return misArchivosRepository;
  }

  public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
    this.misArchivosRepository = misArchivosRepository;
  }
}
