/*
 * Lists the resources of a subject area. handle runs the bound command and copies the parts of its
 * ResultadoBusqueda into the shared listaRecursos view. The command comes from the subclass's
 * createCommandBean, which getCommand calls on each request.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.BuscarRecursosPorAreaCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class BuscarRecursosPorAreaController extends
						AbstractEducarCommandController {

	private static Logger log = LoggerFactory.getLogger(BuscarRecursosPorAreaController.class);
	
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
			BindException errors) throws Exception {
		BuscarRecursosPorAreaCommand buscarRecursosPorAreaCommand = (BuscarRecursosPorAreaCommand) command;
		// The result is used without a null check, so execute must always return a
		// ResultadoBusqueda.
		ResultadoBusqueda resultado = buscarRecursosPorAreaCommand.execute();

		ModelAndView mav = new ModelAndView("listaRecursos");
		mav.addObject("recursos", resultado.getRecursos());
		mav.addObject("tituloResultado", resultado.getTituloResultado());
		mav.addObject("tituloBreadcrumb", resultado.getTituloBreadcrumb());

		// The areas list feeds the area filter of listaRecursos, as in the other controllers that
		// render that view.
		mav.addObject("areas", resultado.getAreas());

		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract BuscarRecursosPorAreaCommand createCommandBean();

}
