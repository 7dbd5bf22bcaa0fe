/*
 * Exports an image kept in the local repository. execute builds the source path from the
 * repository path, Constants.REPOSITORIO_PATH and the image's relative path, and takes the bare
 * file name from that relative path. It hands both to a SaveDialog and returns the dialog's
 * boolean result. On IOException it stores an error message for getMensajeRespuesta instead.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.utils.Constants;
import com.sylatix.educar.desktop.busquedalocal.utils.SaveDialog;
import com.sylatix.katari.core.application.Command;

import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportarImagenCommand implements Command<Boolean> {
	
	/**
	 * Starts false, so an execute that fails on its first run returns false.
	 */
	private Boolean exito = false;
	private String rutaImagen;
	private String rutaRepositorio;
	private String rutaDestino;
	private String rutaOrigen;
	private String mensajeRespuesta;
	private static Logger log = LoggerFactory.getLogger(ExportarImagenCommand.class);
	
	public Boolean execute() { 
        SaveDialog fc = new SaveDialog();
		try {
			// getName keeps only the last path segment, e.g. "img/foto.png" becomes "foto.png",
			// and overwrites any rutaDestino set earlier.
			rutaDestino = FilenameUtils.getName(this.rutaImagen);
			// Plain concatenation with no separators added, so the three parts must already carry
			// them.
			rutaOrigen = this.rutaRepositorio+Constants.REPOSITORIO_PATH+this.rutaImagen;
			// se procede a descargar la imagen en la ruta destino seleccionada
			log.info("comienzo a grabar la imagen al destino seleccionado");
			this.exito = fc.showSaveDialog(rutaOrigen, rutaDestino);
			log.info("imagen guardada en destino seleccionado");
		}
		catch(IOException e) {
            log.info("Se produjo un error al grabar la imagen al destino seleccionado");
			// HTML-escaped text read back through getMensajeRespuesta; exito keeps the value it
			// had before this call.
			this.mensajeRespuesta = "Error al exportar la Im&aacute;gen";
		}
                
		return this.exito;
	}

	public String getRutaImagen() {
		return rutaImagen;
	}

	public void setRutaImagen(String rutaImagen) {
		this.rutaImagen = rutaImagen;
	}

	public String getRutaRepositorio() {
		return rutaRepositorio;
	}

	public void setRutaRepositorio(String rutaRepositorio) {
		this.rutaRepositorio = rutaRepositorio;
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

	public String getRutaOrigen() {
		return rutaOrigen;
	}

	public void setRutaOrigen(String rutaOrigen) {
		this.rutaOrigen = rutaOrigen;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}

}
