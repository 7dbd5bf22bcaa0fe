/*
 * Lists the user's classes in the misClases view, optionally filtered by a search word. The
 * subclass creates the command and Spring binds it from the request before handle runs it.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ClasesDeUsuarioCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class ClasesDeUsuarioController extends AbstractEducarCommandController {

	private List<Clase> misClases;


	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		ClasesDeUsuarioCommand clasesDeUsuarioCommand = (ClasesDeUsuarioCommand) command;
		List<Clase> misClases = clasesDeUsuarioCommand.execute();
		ModelAndView mav = new ModelAndView("misClases");
		//Para que al buscar se mantenga el valor en el cuadro de busqueda.
		if (clasesDeUsuarioCommand.getPalabraABuscar() != null) {
			mav.addObject("palabraBuscada", clasesDeUsuarioCommand.getPalabraABuscar());
		}
		// The list is added exactly as execute returns it, so the view has to deal with a null or
		// empty list.
		mav.addObject("misClases", misClases);
		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract ClasesDeUsuarioCommand createCommandBean();

}
