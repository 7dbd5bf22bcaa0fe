/*
 * Builds a search result for one area: its resources, the areas of the profile's configured level
 * for navigation, and the result and breadcrumb titles. The area id arrives as a String and is
 * parsed with Long.valueOf, so a non-numeric value throws NumberFormatException.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

/**
 * Buscar recursos por área.
 */
public class BuscarRecursosPorAreaCommand implements Command<ResultadoBusqueda> {

    private TemaRepository temaRepository;

    private String areaId;

    public ResultadoBusqueda execute() {
        ResultadoBusqueda resultado = new ResultadoBusqueda();
        // Armo los resultados (recursos)
        Tema area = getTemaRepository().getTemaPorId(Long.valueOf(getAreaId()));
        resultado.setRecursos(getTemaRepository().getRecursosPorArea(area));
        // Armo la lista de áreas del nivel del perfil
        Long nivelId = Perfil.getInstance().getIdNivel();
        Tema nivel = getTemaRepository().getTemaPorId(nivelId);
        resultado.setAreas(getTemaRepository().getAreasDeNivel(nivel));
        // Titulo para los breadcrum y para los resultados
        if (area.getNivel().equals(1)) {
            resultado.setTituloResultado("Recursos de " + area.getDescripcion());
            resultado.setTituloBreadcrumb(area.getDescripcion());
        } else if (area.getNivel().equals(2)) {
            resultado.setTituloResultado("Recursos de " + area.getDescripcion());
            resultado.setTituloBreadcrumb(area.getDescripcion());
        } else {
            // Levels 1 and 2 both use the description alone. Any other level prefixes the parent's
            // description: an area "Álgebra" under "Matemática" gives "Recursos de Matemática:
            // Álgebra" and the breadcrumb "Matemática: Álgebra".
            resultado
                    .setTituloResultado("Recursos de " + area.getPadre().getDescripcion() + ": "
                            + area.getDescripcion());
            resultado.setTituloBreadcrumb(area.getPadre().getDescripcion() + ": "
                    + area.getDescripcion());
        }

        return resultado;
    }

    public TemaRepository getTemaRepository() {
        return temaRepository;
    }

    public void setTemaRepository(TemaRepository temaRepository) {
        this.temaRepository = temaRepository;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

}
