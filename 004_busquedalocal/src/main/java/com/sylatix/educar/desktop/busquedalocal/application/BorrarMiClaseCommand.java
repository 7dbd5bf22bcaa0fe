/*
 * Deletes a class by id through MiClaseRepository and reports whether the repository returned the
 * removed class.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Borra una clase.
 */
public class BorrarMiClaseCommand extends GenericLocalCommand {

    private Long id;
    private MiClaseRepository miClaseRepository;
    /**
     * Starts false, so reading getExito before execute reports no deletion.
     */
    private Boolean exito = false;
    private Clase miClase;
    private Logger log = LoggerFactory.getLogger(BorrarMiClaseCommand.class);

    public Boolean execute() {
        // The returned Clase is kept in miClase so callers can see what was deleted after execute;
        // a null return leaves exito false.
        miClase = miClaseRepository.eliminarClase(id);
        exito = (miClase != null) ? true : false;
        return exito;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getExito() {
        return exito;
    }

    public void setExito(Boolean exito) {
        this.exito = exito;
    }

    public Logger getLog() {
        return log;
    }

    public void setLog(Logger log) {
        this.log = log;
    }

    public MiClaseRepository getMiClaseRepository() {
        return miClaseRepository;
    }

    public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
        this.miClaseRepository = miClaseRepository;
    }

    public Clase getMiClase() {
        return miClase;
    }

    public void setMiClase(Clase miClase) {
        this.miClase = miClase;
    }
}
