/*
 * Copies a downloadable resource from local storage to a place the user picks in a SaveDialog,
 * then opens the containing folder on the desktop. The source path is built from the inherited
 * getFilePath and indexFile. The dialog receives that path and its bare file name as the suggested
 * name. The result is what the dialog returns, and mensajeRespuesta is filled only when an
 * IOException occurs, so callers read both after execute.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.utils.SaveDialog;
import com.sylatix.katari.core.application.Command;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Guarda un recurso descargable en el destino elegido por el usuario y abre
 * la carpeta donde quedó guardado.
 */
public class AbrirRecursoDescargableCommand extends GenericLocalCommand implements
        Command<Boolean> {


    private String indexFile;
    private Logger log = LoggerFactory.getLogger(AbrirRecursoDescargableCommand.class);
    private String rutaDestino;
    private Boolean exito;
    private String mensajeRespuesta;


    public Boolean execute() {
        String path = getFilePath() + "/" + getIndexFile();
        // Normalizes Windows separators: each backslash becomes a forward slash, so
        // "C:\datos\12/guia.pdf" becomes "C:/datos/12/guia.pdf" before the file name is taken from
        // it.
        path = path.replaceAll("\\\\", "/");

        if (!Desktop.isDesktopSupported()) {
            log.error("Desktop is not supported (fatal)");
            return null;
        }

        Desktop desktop = Desktop.getDesktop();
        if (!desktop.isSupported(Desktop.Action.OPEN)) {
            log.error("Desktop doesn't support the open action (fatal)");
            return null;
        }

        SaveDialog fc = new SaveDialog();

        try {
            // Takes the last path component, so rutaDestino ends up holding "guia.pdf" in the
            // example above: a file name, not a full path.
            rutaDestino = FilenameUtils.getName(path);
            log.info("comienzo a grabar el archivo en el destino seleccionado");
            exito = fc.showSaveDialog(path, rutaDestino);
            log.info("archivo guardado en destino seleccionado: " + rutaDestino);
            File ubicacion = fc.getDirectorio();
            // The folder is opened only when the dialog reports success; getDirectorio is read
            // from the dialog after showSaveDialog has returned.
            if (exito) {
                desktop.open(ubicacion);
            }
        } catch (IOException e1) {
            log.info("Se produjo un error al grabar el archivo en el destino seleccionado");
            setMensajeRespuesta("No se pudo guardar el archivo seleccionado");
        }

        // If an IOException is thrown, exito keeps the value it had before, which is null on a
        // first run.
        return exito;
    }

    public String getIndexFile() {
        return indexFile;
    }

    public void setIndexFile(String indexFile) {
        this.indexFile = indexFile;
    }

    public String getRutaDestino() {
        return rutaDestino;
    }

    public void setRutaDestino(String rutaDestino) {
        this.rutaDestino = rutaDestino;
    }

    public Boolean getExito() {
        return exito;
    }

    public void setExito(Boolean exito) {
        this.exito = exito;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

}
