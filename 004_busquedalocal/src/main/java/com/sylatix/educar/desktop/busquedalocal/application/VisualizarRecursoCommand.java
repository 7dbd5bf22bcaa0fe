/*
 * Fetches a single Recurso by idRecurso through BusquedaRecursoRepository.buscarPorId and returns
 * it unchanged, without the related-resource flags that MostrarDetalleRecursoCommand sets.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.katari.core.application.Command;

public class VisualizarRecursoCommand implements Command<Recurso> {

  private BusquedaRecursoRepository recursoRepository;

  private Long idRecurso;

  @Override
  public Recurso execute() {
    // Whatever buscarPorId returns for the id, including null, is passed straight back.
    return this.getRecursoRepository().buscarPorId(this.getIdRecurso());
  }

  public void setIdRecurso(Long idRecurso) {
    this.idRecurso = idRecurso;
  }

  public Long getIdRecurso() {
    return idRecurso;
  }

  public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }

  public BusquedaRecursoRepository getRecursoRepository() {
    return recursoRepository;
  }
}
