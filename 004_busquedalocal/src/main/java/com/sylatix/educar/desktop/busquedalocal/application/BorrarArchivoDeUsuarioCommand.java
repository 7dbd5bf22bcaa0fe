/*
 * Removes a user file record through MisArchivosRepository. When no class still references the
 * file's address, it also deletes the physical file through the same repository. Success is
 * reported as soon as the record is removed, and failures are only logged.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.educar.desktop.busquedalocal.exception.ArchivoEnUsoException;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Borra un archivo de usuario; el archivo físico sólo se elimina si ninguna
 * clase lo usa.
 */
public class BorrarArchivoDeUsuarioCommand extends GenericLocalCommand {
    private MisArchivosRepository misArchivosRepository;
    private Long idArchivo;
    private Boolean exito = false;
    private Archivo archivo;
    private Logger log = LoggerFactory.getLogger(BorrarArchivoDeUsuarioCommand.class);

    public Boolean execute() {
        try {
            archivo = misArchivosRepository.eliminarArchivo(idArchivo);
            if (archivo != null) {
                // exito is set before the physical deletion, so an exception in the later steps
                // still leaves a true result.
                exito = true;
                Boolean existeArchivo = misArchivosRepository
                        .existeArchivoEnClase(archivo.getDireccion());
                // The address is the key shared with classes; a file a class still uses keeps its
                // physical copy.
                if (!existeArchivo) {
                    File direccionArchivoDeUsuario = new File(archivo.getDireccion());
                    misArchivosRepository.eliminarArchivoDeUsuario(direccionArchivoDeUsuario);
                }
            }
        } catch (ArchivoEnUsoException e) {
            // ArchivoEnUsoException is logged at info level without a stack trace; any other
            // exception is logged at error level with one.
            log.info("Error al intentar eliminar el archivo. " + e.getMessage());
        } catch (Exception e) {
            log.error("Error al intentar eliminar el archivo. " + e.getMessage(), e);
        }

        return exito;
    }

    public MisArchivosRepository getMisArchivosRepository() {
        return misArchivosRepository;
    }

    public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
        this.misArchivosRepository = misArchivosRepository;
    }

    public Archivo getArchivo() {
        return archivo;
    }

    public void setArchivo(Archivo archivo) {
        this.archivo = archivo;
    }

    public Long getIdArchivo() {
        return idArchivo;
    }

    public void setIdArchivo(Long idArchivo) {
        this.idArchivo = idArchivo;
    }

}
