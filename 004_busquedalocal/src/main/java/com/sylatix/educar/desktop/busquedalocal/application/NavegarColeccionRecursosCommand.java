/*
 * Builds the result for browsing one category of a collection resource. execute loads the Recurso
 * by recursoId and stores it in a ResultadoNavegarColeccion. It then casts the resource's content
 * to ContenidoColeccionRecursos and fills in the selected category and, when categoriaId is set,
 * that category's items.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoNavegarColeccion;
import com.sylatix.katari.core.application.Command;

public class NavegarColeccionRecursosCommand implements Command<ResultadoNavegarColeccion> {

  private Long categoriaId;
  private Long recursoId;
  private BusquedaRecursoRepository recursoRepository;

  @Override
  public ResultadoNavegarColeccion execute() {
    ResultadoNavegarColeccion resultado = new ResultadoNavegarColeccion();
    Recurso recurso = this.getRecursoRepository().buscarPorId(this.getRecursoId());
    resultado.setRecurso(recurso);
    // The cast requires a collection resource; any other content type throws ClassCastException.
    ContenidoColeccionRecursos coleccion = (ContenidoColeccionRecursos) recurso.getContenido();
    resultado.setCategoriaSeleccionada(coleccion.getCategoriaPorId(this.getCategoriaId()));
    // With a null categoriaId the category lookup above still runs, but setItems is never called
    // on the result.
    if (this.getCategoriaId() != null) {
      resultado.setItems(coleccion.getItemsPorCategoria(this.getCategoriaId()));
    }
    return resultado;
  }

  public Long getCategoriaId() {
    return categoriaId;
  }

  public void setCategoriaId(Long categoriaId) {
    this.categoriaId = categoriaId;
  }

  public Long getRecursoId() {
    return recursoId;
  }

  public void setRecursoId(Long recursoId) {
    this.recursoId = recursoId;
  }

  public BusquedaRecursoRepository getRecursoRepository() {
    return recursoRepository;
  }

  public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }

}
