package com.sylatix.educar.desktop.importador.application;

import com.sylatix.educar.desktop.importador.support.LocalHelper;
import com.sylatix.educar.desktop.importador.support.RefreshThread;
import com.sylatix.katari.core.application.Command;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Este comando se encarga de descomprimir todos los zips de una carpeta
 */
public class ImportarBatchCommand implements Command<Void> {

    /*
     * Ruta del directorio base donde se encuentran todos las carpetas
     */
    private String rutaArchivos;

    private LocalHelper localHelper;

    private RefreshThread refreshThread;

    private static Logger log = LoggerFactory
            .getLogger(ImportarBatchCommand.class);

    @Override
    public Void execute() {

        // Obtengo una lista con todos los archivos zip a procesar
        File dir = new File(this.rutaArchivos + "/importar");
        // Matches names ending in ".zip" directly inside the importar folder. listFiles looks only
        // one level deep, so subfolders are not scanned.
        FileFilter fileFilter = new WildcardFileFilter("**.zip");
        File[] archivosZip = dir.listFiles(fileFilter);

        // Descomprimo todos los zips a procesar
        log.info("ImportarBatch: Comienzo PASO 1 - Descomprimo zips");
        localHelper.descomprimeArchivosZip(archivosZip);
        log.info("ImportarBatch: Final PASO 1 - Descomprimo zips");

        log.info("ImportarBatch: thread para el refresco...");
        // This refresh uses CHECK_FOLDERS, not the CHECK_PARSE_XML default of RefreshCommand. It
        // starts only after every zip has been unzipped, and execute returns without waiting for
        // it.
        refreshThread.setRunDepth(RefreshThread.CHECK_FOLDERS);
        new Thread(refreshThread).start();

        return null;
    }

    public String getRutaArchivos() {
        return rutaArchivos;
    }

    public void setRutaArchivos(String rutaArchivos) {
        this.rutaArchivos = rutaArchivos;
    }

    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

    public void setRefreshThread(RefreshThread refreshThread) {
        this.refreshThread = refreshThread;
    }

}
