/*
 * Packs a stored resource folder into a zip and passes it to a SaveDialog. crearZipRecurso builds
 * the folder path (repository + REPOSITORIO_PATH + id) and the zip path (repository +
 * EXPORTAR_PATH + id + EXTENSION_ARCHIVO_RECURSO), then calls ZipHelper.zipDir. execute sends that
 * zip path and the name id + extension to the dialog. Failures are split by catch order: an
 * IOException records ERROR_GRABANDO_RECURSO and any other exception records
 * ERROR_EMPAQUETANDO_RECURSO, each with a message.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.utils.Constants;
import com.sylatix.educar.desktop.busquedalocal.utils.SaveDialog;
import com.sylatix.educar.desktop.busquedalocal.utils.ZipHelper;
import com.sylatix.katari.core.application.Command;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportarRecursoCommand implements Command<Boolean> {
	
	private Integer codigoRespuesta;
	private String mensajeRespuesta;
	private Long recursoId;
	private String rutaRepositorio;
	private Boolean exito = false;
	private static Logger LOG = LoggerFactory.getLogger(ExportarRecursoCommand.class);
	
	/* genera el empaquetado del recurso para enviarlo al usuario
	 * regresa la ruta en donde el recurso empaquetado se encuentra
	 */
	private String crearZipRecurso() throws Exception {
		// Throws if recursoId is null; with id 42 this gives "42", used both as the folder name
		// under REPOSITORIO_PATH and as the zip's base name.
		String recursoId = this.getRecursoId().toString();
		String rutaCarpetaRecurso = this.getRutaRepositorio() + Constants.REPOSITORIO_PATH + recursoId;
		String nombreArchivo = recursoId + Constants.EXTENSION_ARCHIVO_RECURSO;
		String rutaRecursoComprimido = this.getRutaRepositorio() + Constants.EXPORTAR_PATH + nombreArchivo;			
	    ZipHelper.zipDir(rutaRepositorio, recursoId, rutaCarpetaRecurso, rutaRecursoComprimido);
		return rutaRecursoComprimido;
	}

	public Boolean execute() { 
		SaveDialog fc = new SaveDialog();
		// Runs outside the try, so a null recursoId escapes execute instead of setting an error
		// code.
		String recursoNombre = this.getRecursoId().toString() + Constants.EXTENSION_ARCHIVO_RECURSO;
		try {
			String rutaRecursoEmpaquetado = this.crearZipRecurso();
			this.exito = fc.showSaveDialog(rutaRecursoEmpaquetado, recursoNombre);
			// Logged only when the dialog returned without throwing.
			LOG.debug("Recurso empaquetado a guardar: " + rutaRecursoEmpaquetado);
		}
		catch(IOException e) {
			// Also reached for an IOException thrown while zipping, since crearZipRecurso runs
			// inside the same try.
			setCodigoRespuesta(Constants.ERROR_GRABANDO_RECURSO);
			setMensajeRespuesta("Se produjo un error al grabar el recurso en el destino seleccionado");
		}
		catch(Exception e) {
			setCodigoRespuesta(Constants.ERROR_EMPAQUETANDO_RECURSO);
			setMensajeRespuesta("Se produjo un error al empaquetar el recurso");
			LOG.debug("Error empaquetando el recurso");
		}
		// exito keeps its earlier value (false at first) when either catch ran.
		return this.exito;
	}

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}

	public String getRutaRepositorio() {
		return rutaRepositorio;
	}

	public void setRutaRepositorio(String rutaRepositorio) {
		this.rutaRepositorio = rutaRepositorio;
	}

	public Boolean getExito() {
		return exito;
	}

	public void setExito(Boolean exito) {
		this.exito = exito;
	}

	public Integer getCodigoRespuesta() {
		return codigoRespuesta;
	}

	public void setCodigoRespuesta(Integer codigoRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}

}
