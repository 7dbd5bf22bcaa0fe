/*
 * Deletes one personal tag from one resource by passing both ids to EtiquetaPersonalRepository;
 * the ids and the repository must be set before execute.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;
import com.sylatix.katari.core.application.Command;

/**
 * Borra una etiqueta personalizada de un recurso.
 */
public class BorrarEtiquetaPersonalizadaCommand implements Command<Void> {

    private Long idEtiquetaPersonal;
    private Long idRecurso;
    private EtiquetaPersonalRepository etiquetaPersonalRepository;

    public Void execute() {
        // The tag is identified by its own id together with the resource id; null is returned
        // because the command's result type is Void.
        etiquetaPersonalRepository.borrarEtiquetaPersonal(idEtiquetaPersonal, idRecurso);
        return null;
    }

    public Long getIdEtiquetaPersonal() {
        return idEtiquetaPersonal;
    }

    public void setIdEtiquetaPersonal(Long idEtiquetaPersonal) {
        this.idEtiquetaPersonal = idEtiquetaPersonal;
    }

    public EtiquetaPersonalRepository getEtiquetaPersonalRepository() {
        return etiquetaPersonalRepository;
    }

    public void setEtiquetaPersonalRepository(
            EtiquetaPersonalRepository etiquetaPersonalRepository) {
        this.etiquetaPersonalRepository = etiquetaPersonalRepository;
    }

    public Long getIdRecurso() {
        return idRecurso;
    }

    public void setIdRecurso(Long idRecurso) {
        this.idRecurso = idRecurso;
    }
}
