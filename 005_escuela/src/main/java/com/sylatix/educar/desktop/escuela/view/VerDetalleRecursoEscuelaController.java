/*
 * Runs the request-bound detail command and shows the returned Recurso in the
 * mostrarDetalleRecurso view. When the command's error flag is set, it returns the
 * mostrarErrorAjax view with a detail error message instead. Subclasses supply the command bean,
 * so each request gets its own.
 */
package com.sylatix.educar.desktop.escuela.view;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.escuela.application.DetalleRecursoEscuelaCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

/**
 * Controller que maneja el request asociado al comando que devuelve un objeto Recurso,
 * indicando el detalle de un recurso en una escuela especifica
 * 
 */
public abstract class VerDetalleRecursoEscuelaController extends AbstractCommandController {

	private DetalleRecursoEscuelaCommand detalleRecursoEscuelaCommand;

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response,
			Object command, BindException errors) throws Exception {

		ModelAndView mav = null;

		DetalleRecursoEscuelaCommand detalleRecursoEscuelaCommand = (DetalleRecursoEscuelaCommand) command;
		
		Recurso recurso = detalleRecursoEscuelaCommand.execute();

		// The error flag, not a null result, decides the view, so a null Recurso without the flag
		// would still render the detail page.
		if (!detalleRecursoEscuelaCommand.getError()) {
			mav = new ModelAndView("mostrarDetalleRecurso");
			mav.addObject("recurso", recurso);
		} else {
			mav = new ModelAndView("mostrarErrorAjax");	
			mav.addObject("mensajeError", "Error mostrando el detalle del recurso");
			mav.addObject("mensajeEstilizado", "Se produjo un error en el servidor, por favor reintentelo más tarde");
		}

		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {

		// A fresh bean per request keeps the command's error flag from carrying over between
		// requests.
		return createCommandBean();
	}

	protected abstract DetalleRecursoEscuelaCommand createCommandBean();

	public void setDetalleRecursoEscuelaCommand(DetalleRecursoEscuelaCommand detalleRecursoEscuelaCommand) {
		this.detalleRecursoEscuelaCommand = detalleRecursoEscuelaCommand;
	}

}
