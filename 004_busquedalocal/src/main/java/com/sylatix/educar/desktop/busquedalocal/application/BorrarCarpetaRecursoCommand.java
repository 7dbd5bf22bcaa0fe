package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.Set;

/**
 * Quita una carpeta de las carpetas de un recurso.
 */
public class BorrarCarpetaRecursoCommand implements Command<Recurso> {

    private BusquedaRecursoRepository recursoRepository;
    private CarpetaRepository carpetaRepository;
    private Long idCarpeta;
    private Long idRecurso;

    public Recurso execute() {
        Recurso recurso = recursoRepository.buscarPorId(idRecurso);
        Set<Portafolio> carpetas = recurso.getPortafolios();
        Portafolio carpeta = this.carpetaRepository.getCarpeta(idCarpeta);
        // Removal relies on Portafolio equality, so the instance loaded by id must match the one
        // in the set. If it does not, the set is left unchanged.
        carpetas.remove(carpeta);
        // la sesion del pedido solo se escribe al terminar una transaccion
        this.carpetaRepository.salvarCarpeta(carpeta);
        return recurso;
    }

    public Set<Portafolio> getCarpetas() {
        return carpetaRepository.getCarpetas();
    }

    public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
        this.carpetaRepository = carpetaRepository;
    }

    /**
     * Get the value of recursoRepository
     *
     * @return the value of recursoRepository
     */
    public BusquedaRecursoRepository getRecursoRepository() {
        return recursoRepository;
    }

    /**
     * Set the value of recursoRepository
     *
     * @param recursoRepository new value of recursoRepository
     */
    public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
        this.recursoRepository = recursoRepository;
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
     * Get the value of idRecurso
     *
     * @return the value of idRecurso
     */
    public Long getIdRecurso() {
        return idRecurso;
    }

    /**
     * Set the value of idRecurso
     *
     * @param idRecurso new value of idRecurso
     */
    public void setIdRecurso(Long idRecurso) {
        this.idRecurso = idRecurso;
    }
}
