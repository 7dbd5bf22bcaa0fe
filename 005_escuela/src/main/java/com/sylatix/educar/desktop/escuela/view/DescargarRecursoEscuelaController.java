/*
 * Downloads one school resource through the request-bound command, then imports it with the shared
 * ImportarArchivoCommand and redirects to that resource's detail page on success. If the download
 * sets its error flag, or either step throws, the controller returns the mostrarErrorAjax view
 * with a download error message. Thrown exceptions are also logged. Subclasses supply the command
 * bean through createCommandBean.
 */
package com.sylatix.educar.desktop.escuela.view;

import com.sylatix.educar.desktop.escuela.application.DescargarRecursoEscuelaCommand;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

/**
 * Controller que maneja el request asociado al comando que descarga un recurso
 * de una escuela especifica y lo importa, redirigiendo luego a su detalle
 * 
 */
public abstract class DescargarRecursoEscuelaController extends AbstractCommandController {

	private static Logger log = LoggerFactory.getLogger(DescargarRecursoEscuelaController.class);

	private DescargarRecursoEscuelaCommand descargarRecursoEscuelaCommand;
	private ImportarArchivoCommand importarArchivoCommand;

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response,
			Object command, BindException errors) throws Exception {

		ModelAndView mav = null;
		// This local shadows the injected field of the same name, so handle works only with the
		// bound command.
		DescargarRecursoEscuelaCommand descargarRecursoEscuelaCommand = null;
		boolean errorEnProceso = false;
    
		try {
			descargarRecursoEscuelaCommand = (DescargarRecursoEscuelaCommand) command;

			descargarRecursoEscuelaCommand.execute();

			if (!descargarRecursoEscuelaCommand.getError()) { 
				
				// The import command is one shared instance that holds the resource id as state.
				// Setting the id and executing happen under its lock, so that concurrent requests
				// do not import each other's id.
				synchronized (importarArchivoCommand) {
					importarArchivoCommand.setRecursoId(descargarRecursoEscuelaCommand.getId());
					importarArchivoCommand.execute();
				}
			} else {
				errorEnProceso = true;
			}					
		} catch(Exception e) {
			log.error("Error durante la importacion del recurso del replicador", e);
			errorEnProceso = true;
		}

		if (errorEnProceso) {
			mav = new ModelAndView("mostrarErrorAjax");
			mav.addObject("mensajeError", "Error descargando el archivo");
			mav.addObject("mensajeEstilizado", "Se produjo un error en el servidor, por favor reintentelo más tarde");	
		} else {
			// On success, the bound command's id builds the redirect; for example, id 42 goes to
			// getDetalleRecursoEscuela.do?id=42.
			mav = new ModelAndView("redirect:getDetalleRecursoEscuela.do?id=" + descargarRecursoEscuelaCommand.getId());
		} 

		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {

		return createCommandBean();
	}

	protected abstract DescargarRecursoEscuelaCommand createCommandBean();

	public DescargarRecursoEscuelaCommand getDescargarRecursoEscuelaCommand() {
		return descargarRecursoEscuelaCommand;
	}

	public void setDescargarRecursoEscuelaCommand(
			DescargarRecursoEscuelaCommand descargarRecursoEscuelaCommand) {
		this.descargarRecursoEscuelaCommand = descargarRecursoEscuelaCommand;
	}

	public void setImportarArchivoCommand(ImportarArchivoCommand importarArchivoCommand) {
		this.importarArchivoCommand = importarArchivoCommand;
	}

}
