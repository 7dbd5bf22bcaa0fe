/*
 * Builds the listing of the most recent resources for the current profile's level, together with
 * that level's areas and fixed titles. execute reads the level id from the Perfil singleton and
 * asks the resource repository for ultimos at that level. It then resolves the same id to a Tema
 * and loads its areas through TemaRepository.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;

public class UltimosIncorporadosCommand implements Command<ResultadoBusqueda> {

  private BusquedaRecursoRepository recursoRepository;

  private TemaRepository temaRepository;

  private String tipoDeVista = "";

  @Override
  public ResultadoBusqueda execute() {

    Long nivelPerfil = Perfil.getInstance().getIdNivel();

    ResultadoBusqueda resultado = new ResultadoBusqueda();

    // The first argument is passed as 0. The same level id serves both to filter resources here
    // and as the Tema id looked up below.
    List<Recurso> ultimos = this.getRecursoRepository().ultimos(0, nivelPerfil);

    resultado.setRecursos(ultimos);

    Tema nivel = getTemaRepository().getTemaPorId(nivelPerfil);
    resultado.setAreas(getTemaRepository().getAreasDeNivel(nivel));

    // Both titles are fixed strings and do not depend on the level or on the resources found.
    resultado.setTituloResultado("Mis carpetas: Mis recursos descargados");
    resultado.setTituloBreadcrumb("Mis recursos descargados");

    return resultado;

  }

  public BusquedaRecursoRepository getRecursoRepository() {
    return recursoRepository;
  }

  public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }

  public TemaRepository getTemaRepository() {
    return temaRepository;
  }

  public void setTemaRepository(TemaRepository temaRepository) {
    this.temaRepository = temaRepository;
  }

  public String getTipoDeVista() {
    return tipoDeVista;
  }

  public void setTipoDeVista(String tipoDeVista) {
    this.tipoDeVista = tipoDeVista;
  }
}
