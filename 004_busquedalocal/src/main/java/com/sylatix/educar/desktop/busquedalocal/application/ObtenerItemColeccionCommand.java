/*
 * Gathers one collection item together with its parent collection and category for display.
 * execute fetches the item by idItem and the resource by idRecurso from the same repository. It
 * then copies the item's categoria into the result as the selected category id.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoDetalleItemColeccion;
import com.sylatix.katari.core.application.Command;

public class ObtenerItemColeccionCommand implements Command<ResultadoDetalleItemColeccion> {

  private BusquedaRecursoRepository recursoRepository;

  private Long idItem;

  private Long idRecurso;

  @Override
  public ResultadoDetalleItemColeccion execute() {

    ResultadoDetalleItemColeccion resultado = new ResultadoDetalleItemColeccion();

    resultado.setItemSeleccionado(this.getRecursoRepository().buscarItemPorId(this.getIdItem()));
    resultado.setColeccion(this.getRecursoRepository().buscarPorId(idRecurso));

    // The category comes from the item, not from the collection, so the selected category follows
    // whichever item was requested.
    resultado.setCategoriaSeleccionadaId(resultado.getItemSeleccionado().getCategoria());

    return resultado;
  }

  public BusquedaRecursoRepository getRecursoRepository() {
    return recursoRepository;
  }

  public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }

  public Long getIdItem() {
    return idItem;
  }

  public void setIdItem(Long idItem) {
    this.idItem = idItem;
  }

  public Long getIdRecurso() {
    return idRecurso;
  }

  public void setIdRecurso(Long idRecurso) {
    this.idRecurso = idRecurso;
  }

}
