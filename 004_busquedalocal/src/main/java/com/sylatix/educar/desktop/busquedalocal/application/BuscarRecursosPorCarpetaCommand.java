package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;

/**
 * Buscar recursos por carpeta.
 */
public class BuscarRecursosPorCarpetaCommand implements Command<ResultadoBusqueda> {

    private CarpetaRepository carpetaRepository;
    private TemaRepository temaRepository;
    private Long idCarpeta;
    private String tipoDeVista = "";

    /**
     * Returns null when no folder has idCarpeta, so callers must check for null before using the
     * result.
     */
    public ResultadoBusqueda execute() {
        ResultadoBusqueda result = new ResultadoBusqueda();

        // Obtener el nivel del perfil configurado.
        Long nivelId = Perfil.getInstance().getIdNivel();
        // Armar la lista de recursos
        Portafolio carpeta = carpetaRepository.getCarpeta(this.idCarpeta);

        if (carpeta == null) {
            return null;
        }

        // Only resources of the profile's level are listed, so a folder can show fewer resources
        // than it holds.
        List<Recurso> recursos = carpetaRepository.getRecursosDeCarpeta(this.idCarpeta, nivelId);

        result.setRecursos(recursos);

        // Armo la lista de áreas del nivel
        Tema nivel = getTemaRepository().getTemaPorId(nivelId);
        result.setAreas(getTemaRepository().getAreasDeNivel(nivel));

        // Titulo para los breadcrum y para los resultados
        result.setTituloResultado("Mis carpetas: " + carpeta.getDescripcion());
        result.setTituloBreadcrumb(carpeta.getDescripcion());

        return result;
    }

    public void setTemaRepository(TemaRepository temaRepository) {
        this.temaRepository = temaRepository;
    }

    public TemaRepository getTemaRepository() {
        return temaRepository;
    }

    /**
     * Get the value of carpetaRepository
     * 
     * @return the value of carpetaRepository
     */
    public CarpetaRepository getCarpetaRepository() {
        return carpetaRepository;
    }

    /**
     * Set the value of carpetaRepository
     * 
     * @param carpetaRepository new value of carpetaRepository
     */
    public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
        this.carpetaRepository = carpetaRepository;
    }

    /**
     * Get the value of idCarpeta
     * 
     * @return the value of idCarpeta
     */
    public Long getIdCarpeta() {
        return idCarpeta;
    }

    /**
     * Set the value of idCarpeta
     * 
     * @param idCarpeta new value of idCarpeta
     */
    public void setIdCarpeta(Long idCarpeta) {
        this.idCarpeta = idCarpeta;
    }

    /**
     * Get the value of tipoDeVista
     * 
     * @return the value of tipoDeVista
     */
    public String getTipoDeVista() {
        return tipoDeVista;
    }

    /**
     * Set the value of tipoDeVista
     * 
     * @param tipoDeVista new value of tipoDeVista
     */
    public void setTipoDeVista(String tipoDeVista) {
        this.tipoDeVista = tipoDeVista;
    }
}
