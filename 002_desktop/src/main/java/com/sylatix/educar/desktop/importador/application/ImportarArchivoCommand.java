package com.sylatix.educar.desktop.importador.application;

import com.sylatix.educar.desktop.importador.domain.RecursoRepository;
import com.sylatix.educar.desktop.importador.support.LocalHelper;
import com.sylatix.educar.desktop.xml.RecursoParser;
import com.sylatix.katari.core.application.Command;

import java.io.File;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Este comando se encarga de descomprimir un archivo zip de un recurso
 */

public class ImportarArchivoCommand implements Command<Void> {

    /*
     * Ruta del directorio base donde se encuentran todos las carpetas
     */
    private String rutaArchivos;

    private RecursoRepository recursoRepository;

    private RecursoParser parser;

    private ZipFile zip;

    private LocalHelper localHelper;

    private Long recursoId;

    private static Logger log = LoggerFactory
            .getLogger(ImportarArchivoCommand.class);

    @Override
    public Void execute() {

        // The zip is read from rutaArchivos + "/importar/" + recursoId + ".zip". For rutaArchivos
        // "/datos" and id 15 that is "/datos/importar/15.zip". recursoId must be set before
        // execute, or the name becomes "null.zip".
        File fileZip = new File(this.rutaArchivos + "/importar/"
                + getRecursoId() + ".zip");
        // The archive is unzipped first. Only after that is the resource with the same id saved or
        // updated.
        localHelper.descomprimeArchivoZip(fileZip);
        localHelper.saveOrUpdateRecursoToDataBase(getRecursoId());

        return null;
    }

    public String getRutaArchivos() {
        return rutaArchivos;
    }

    public void setRutaArchivos(String rutaArchivos) {
        this.rutaArchivos = rutaArchivos;
    }

    public RecursoRepository getRecursoRepository() {
        return recursoRepository;
    }

    public void setRecursoRepository(RecursoRepository recursoRepository) {
        this.recursoRepository = recursoRepository;
    }

    public RecursoParser getParser() {
        return parser;
    }

    public void setParser(RecursoParser parser) {
        this.parser = parser;
    }

    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

    /**
     * Establece el recurso id del recurso a importar
     *
     * @param recursoId
     *            El recurso id.
     */
    public void setRecursoId(Long recursoId) {
        this.recursoId = recursoId;
    }

    /**
     * Obtiene el id del recurso a importar
     *
     */
    public Long getRecursoId() {
        return recursoId;
    }

}
