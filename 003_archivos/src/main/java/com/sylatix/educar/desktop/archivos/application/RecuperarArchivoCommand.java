package com.sylatix.educar.desktop.archivos.application;

import com.sylatix.katari.core.application.Command;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Command para recuperar el contenido de un archivo del file system.
 */
public class RecuperarArchivoCommand
    implements Command < InputStream >  {

    /** Ruta relativa del archivo.*/
    private String rutaRelativa;

    /** Logger.*/
    private static Logger log =
        LoggerFactory.getLogger(RecuperarArchivoCommand.class);

    /** Ruta donde estan los archivos.*/
    private String rutaArchivos;

    /** Devuelve la ruta relativa del archivo.
     *
     * @return La ruta relativa.
     */
    public String getRutaRelativa() {
        return this.rutaRelativa;
    }

    /** Setter.
     *
     * @param pRutaRelativa la ruta relativa del archivo a asignar.
     */
    public void setRutaRelativa(final String pRutaRelativa) {
        this.rutaRelativa = pRutaRelativa;
    }

    /** {@inheritDoc} */
    @Override
    public InputStream execute() {

        // Example: rutaArchivos "/data" and rutaRelativa "a/b.pdf" give
        // "/data/repositorio/a/b.pdf".
        String absolutePath = getRutaArchivos() + "/repositorio/"
                            + getRutaRelativa();

        InputStream result = null;
        // No se permite que la ruta relativa salga del repositorio.
        if (getRutaRelativa() != null
                && FilenameUtils.normalize(getRutaRelativa()) == null) {
            // normalize returns null when ".." climbs above the start, as in "../x", so no stream
            // is opened for such paths.
            log.debug("No se pudo recurperar el archivo: " + absolutePath);
            return null;
        }
        try {
            // Throws if the file is missing, is a directory or cannot be read, and any such
            // failure leaves null as the result. The caller must close the returned stream.
            result = FileUtils.openInputStream(new File(absolutePath));
        } catch (Exception e) {
            log.debug("No se pudo recurperar el archivo: " + absolutePath);
        }
        return result;
    }

    /** Setter de la ruta a los archivos.
     *
     * @param pRutaArchivos ruta a los archivos a asignar
     */
    public void setRutaArchivos(final String pRutaArchivos) {
        rutaArchivos = pRutaArchivos;
    }

    /** Getter de la ruta a los archivos.
     *
     * @return La ruta a los archivos.
     */
    public String getRutaArchivos() {
        return rutaArchivos;
    }
}
