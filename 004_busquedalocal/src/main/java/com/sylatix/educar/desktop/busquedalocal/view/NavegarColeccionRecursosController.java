/*
 * Browses a resource collection. The command from the subclass is executed, and its whole
 * ResultadoNavegarColeccion goes to the "coleccionRecursosLista" view under "resultado".
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.NavegarColeccionRecursosCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoNavegarColeccion;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class NavegarColeccionRecursosController extends AbstractEducarCommandController {

	@Override
    protected ModelAndView handle(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		NavegarColeccionRecursosCommand comando = (NavegarColeccionRecursosCommand) command;

		ResultadoNavegarColeccion resultado = comando.execute();

		ModelAndView mav = new ModelAndView("coleccionRecursosLista");
		// The result object is exposed as a whole, unlike the sibling controllers, which unpack it
		// into separate keys, so the view reads its fields directly.
		mav.addObject("resultado", resultado);

		return mav;
	}

	@Override
    protected Object getCommand(HttpServletRequest request) {

		// Delegates to the subclass hook, which decides the command's type and setup.
		return createCommandBean();
	}

	protected abstract NavegarColeccionRecursosCommand createCommandBean();

}
