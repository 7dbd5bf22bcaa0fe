/*
 * Creates or edits a personal folder, then redirects to inicio.do with whether the folder already
 * existed and the folder name. inicioCommand must be injected through setInicioCommand before any
 * request, because handle executes it after the folder command.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.CarpetaCommand;
import com.sylatix.educar.desktop.busquedalocal.application.InicioCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class CarpetaController extends AbstractEducarCommandController {

	private InicioCommand inicioCommand;

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		CarpetaCommand carpetaCommand = (CarpetaCommand) command;
		carpetaCommand.execute();
		carpetaCommand.getCarpetas();
		Boolean existeCarpeta = carpetaCommand.getExisteCarpeta();
		inicioCommand.execute();
		// With a redirect view, Spring appends simple model values to the target URL as query
		// parameters, so existeCarpeta and the name reach the next page that way.
		ModelAndView mav = new ModelAndView("redirect:inicio.do");
		mav.addObject("existeCarpeta", existeCarpeta);
		if (carpetaCommand.getNombreCarpetaSalvar() != null) {
			mav.addObject("nombreCarpetaPersonal", carpetaCommand.getNombreCarpetaSalvar());
		}
		// If both names are set, the edit name is added last and replaces the save name.
		if (carpetaCommand.getNombreCarpetaEditar() != null) {
			mav.addObject("nombreCarpetaPersonal", carpetaCommand.getNombreCarpetaEditar());
		}
		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract CarpetaCommand createCommandBean();

	public void setInicioCommand(InicioCommand inicioCommand) {
		this.inicioCommand = inicioCommand;
	}
}
