/*
 * Deletes one of the user's classes and renders the borrarMiClase view with the outcome. The
 * command comes from the subclass through createCommandBean and is bound from the request before
 * handle runs it.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.BorrarMiClaseCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class BorrarMiClaseController extends AbstractEducarCommandController {

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		BorrarMiClaseCommand borrarMiClaseCommand = (BorrarMiClaseCommand) command;
		Boolean resultado = borrarMiClaseCommand.execute();
		ModelAndView mav = new ModelAndView("borrarMiClase");
		// The view reads borroMiClase to report the outcome, since the Boolean from execute is
		// passed through unchanged.
		mav.addObject("borroMiClase", resultado);
		return mav;

	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract BorrarMiClaseCommand createCommandBean();

}
