/*
 * Runs the full-screen unit command that createCommandBean builds on each request, and adds no
 * model or view of its own.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.VisualizarUnidadHtmlFullCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class VisualizarRecursoUnidadHtmlFullscreenController extends AbstractEducarCommandController {

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		VisualizarUnidadHtmlFullCommand visualizarCommand = (VisualizarUnidadHtmlFullCommand) command;
		visualizarCommand.execute();

		// Returning a null ModelAndView tells Spring MVC to render no view for this request, so
		// this method itself writes nothing to the response.
		return null;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract VisualizarUnidadHtmlFullCommand createCommandBean();

}
