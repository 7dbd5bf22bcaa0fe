/*
 * Opens a locally stored user file with the desktop's default application, after checking that
 * java.awt.Desktop is available and supports the OPEN action. The path is joined from rutaLocal
 * and indexFile, which must be set before execute. execute returns null on every path, so success
 * or failure shows only in the log.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.katari.core.application.Command;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abre con la aplicación del sistema un archivo de usuario guardado localmente.
 */
public class AbrirArchivoDeUsuarioCommand extends GenericLocalCommand implements Command<Boolean> {

    private String indexFile;
    private Logger log = LoggerFactory.getLogger(AbrirArchivoDeUsuarioCommand.class);
    private File rutaDestino;
    private String rutaLocal;

    public Boolean execute() {
        if (!Desktop.isDesktopSupported()) {
            log.error("Desktop is not supported (fatal)");
            return null;
        }
        Desktop desktop = Desktop.getDesktop();
        if (!desktop.isSupported(Desktop.Action.OPEN)) {
            log.error("Desktop doesn't support the open action (fatal)");
            return null;
        }

        try {
            // Replaces any value given through setRutaDestino; for example rutaLocal
            // "/home/u/docs" and indexFile "tarea.pdf" give "/home/u/docs/tarea.pdf".
            rutaDestino = new File(getRutaLocal() + "/" + getIndexFile());
            desktop.open(rutaDestino);
        } catch (IOException e1) {
            // An IOException from open is only logged, and execution continues to the null return.
            log.info("Se produjo un error al grabar el archivo en el destino seleccionado");
        }

        return null;
    }

    public String getIndexFile() {
        return indexFile;
    }

    public void setIndexFile(String indexFile) {
        this.indexFile = indexFile;
    }

    public File getRutaDestino() {
        return rutaDestino;
    }

    public void setRutaDestino(File rutaDestino) {
        this.rutaDestino = rutaDestino;
    }

    public String getRutaLocal() {
        return rutaLocal;
    }

    public void setRutaLocal(String rutaLocal) {
        this.rutaLocal = rutaLocal;
    }
}
