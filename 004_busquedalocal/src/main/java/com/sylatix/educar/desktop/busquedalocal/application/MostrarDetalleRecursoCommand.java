/*
 * Loads a resource for a detail view and marks which of its related resources are already
 * downloaded. execute looks up the Recurso by id and returns null when none is found. Otherwise it
 * sets each RecursoRelacionado's descargado flag from recursoDescargado on the same repository.
 * getCarpetas and getEtiquetasPersonales pass straight through to their repositories to supply the
 * folder and personal-tag lists, and each needs its repository set first.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.RecursoRelacionado;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;
import java.util.Set;

public class MostrarDetalleRecursoCommand implements Command<Recurso> {

  private BusquedaRecursoRepository recursoRepository;

  private CarpetaRepository carpetaRepository;

  private EtiquetaPersonalRepository etiquetaPersonalRepository;

  private Long id;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public BusquedaRecursoRepository getRecursoRepository() {
    return recursoRepository;
  }

  public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }

  @Override
  public Recurso execute() {

    Recurso recurso = recursoRepository.buscarPorId(id);

    if (recurso == null) {
      return null;
    }

    // A null related list is skipped. Flags are recomputed on every call, with one repository
    // query per related resource, and written onto the loaded objects.
    if (recurso.getRecursosRelacionados() != null) {
      for (RecursoRelacionado relacionado : recurso.getRecursosRelacionados()) {
        relacionado.setDescargado(recursoRepository.recursoDescargado(relacionado.getId()));
      }
    }

    return recurso;
  }

  public Set<Portafolio> getCarpetas() {
    return carpetaRepository.getCarpetas();
  }

  public List<EtiquetaPersonal> getEtiquetasPersonales() {
    return etiquetaPersonalRepository.getEtiquetasPersonales();
  }

  public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
    this.carpetaRepository = carpetaRepository;
  }

  public void setEtiquetaPersonalRepository(EtiquetaPersonalRepository etiquetaRepository) {
    this.etiquetaPersonalRepository = etiquetaRepository;
  }

}
