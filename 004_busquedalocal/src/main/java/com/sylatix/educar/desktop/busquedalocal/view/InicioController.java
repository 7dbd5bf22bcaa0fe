/*
 * Serves the start page: the command runs a search, and handle copies the search result, the
 * folder result and the user's counts into the model of the "inicio" view. The command comes from
 * the subclass hook createCommandBean, which getCommand calls on each request.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.InicioCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoCarpeta;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class InicioController extends AbstractEducarCommandController {


	@Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

		InicioCommand inicioCommand = (InicioCommand)command;
		
		// execute is called first; the folder result and the user counts are then read from the
		// same command object.
		ResultadoBusqueda resultado = inicioCommand.execute();
		ResultadoCarpeta resultadoCarpeta = inicioCommand.getResultadoCarpeta();
		
		ModelAndView mav = new ModelAndView("inicio");
		mav.addObject("tiposEducativos", resultado.getTiposEducativos());
		mav.addObject("areas", resultado.getAreas());
		// The "portafolios" key takes the folders from the folder result, not from the search
		// result.
		mav.addObject("portafolios", resultadoCarpeta.getCarpetas());
		mav.addObject("cantidadRecursos", resultado.getCantidadRecursos());
		mav.addObject("cantidadArchivos", inicioCommand.getArchivosDeUsuario());
		mav.addObject("cantidadClases", inicioCommand.getClasesDeUsuario());
		return mav;
	}

	@Override
    protected Object getCommand(HttpServletRequest request) {
        // Hands back whatever the subclass builds instead of creating a configured command class.
        return createCommandBean();
    }


    protected abstract InicioCommand createCommandBean();

	
	
}
