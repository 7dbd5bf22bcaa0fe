/*
 * Adds a custom tag to a resource and sends the browser back to that resource's detail page. The
 * subclass builds the command, Spring binds the request parameters onto it, and handle executes
 * it.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.CrearEtiquetaPersonalizadaCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class CrearEtiquetaPersonalizadaController extends
						AbstractEducarCommandController {
	private static Logger log = LoggerFactory.getLogger(CrearEtiquetaPersonalizadaController.class);
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
			BindException errors) throws Exception {

		CrearEtiquetaPersonalizadaCommand etiquetaCommand = (CrearEtiquetaPersonalizadaCommand) command;
		etiquetaCommand.execute();
		// The redirect target comes from the command after execute: resource 42 gives
		// redirect:verDetalleRecurso.do?id=42, so the client reloads the detail page instead of
		// posting again.
		Long idRecurso = etiquetaCommand.getIdRecurso();
		return new ModelAndView("redirect:verDetalleRecurso.do?id=" + idRecurso);
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	
	protected abstract CrearEtiquetaPersonalizadaCommand createCommandBean();

}
