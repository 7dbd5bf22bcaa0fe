/*
 * Sets the body of a resource's local note and saves the resource. execute loads the Recurso by
 * idRecurso through the search repository, reuses its NotaLocal or creates one when it has none,
 * and writes cuerpoNota into it. It then saves the resource through the importer's
 * RecursoRepository, so reading and writing go through two different repositories.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.NotaLocal;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.importador.domain.RecursoRepository;
import com.sylatix.katari.core.application.Command;

public class ModificarNotaLocalCommand implements Command<Void> {

  private Long idNotaLocal;
  private Long idRecurso;
  private String cuerpoNota;
  private BusquedaRecursoRepository busquedaRecursoRepository;
  private RecursoRepository recursoRepository;

  @Override
  public Void execute() {

    Recurso recurso = this.getBusquedaRecursoRepository().buscarPorId(this.getIdRecurso());
    NotaLocal nota;
    if (recurso.getNotaLocal() == null) {
      nota = new NotaLocal();
    } else {
      nota = recurso.getNotaLocal();
    }
    nota.setCuerpo(this.getCuerpoNota());
    // The note is attached again even when it was already present, so the new and existing cases
    // both end in the same save.
    recurso.setNotaLocal(nota);
    this.getRecursoRepository().save(recurso);

    return null;
  }

  public String getCuerpoNota() {
    return cuerpoNota;
  }

  public void setCuerpoNota(String cuerpoNota) {
    this.cuerpoNota = cuerpoNota;
  }

  public Long getIdNotaLocal() {
    return idNotaLocal;
  }

  public void setIdNotaLocal(Long idNotaLocal) {
    this.idNotaLocal = idNotaLocal;
  }

  public Long getIdRecurso() {
    return idRecurso;
  }

  public void setIdRecurso(Long idRecurso) {
    this.idRecurso = idRecurso;
  }

  public BusquedaRecursoRepository getBusquedaRecursoRepository() {
    return busquedaRecursoRepository;
  }

  public void setBusquedaRecursoRepository(BusquedaRecursoRepository busquedaRecursoRepository) {
    this.busquedaRecursoRepository = busquedaRecursoRepository;
  }

  public RecursoRepository getRecursoRepository() {
    return recursoRepository;
  }

  public void setRecursoRepository(RecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }

}
