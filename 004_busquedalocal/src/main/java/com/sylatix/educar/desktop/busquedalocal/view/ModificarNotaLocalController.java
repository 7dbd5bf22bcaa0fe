/*
 * Applies a local note change through the command from the subclass, then redirects to the detail
 * page of the resource. The resource id is read from the command after execute, so the redirect
 * uses whatever id the command holds at that point.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ModificarNotaLocalCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class ModificarNotaLocalController extends AbstractEducarCommandController {


	@Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

		ModificarNotaLocalCommand comando = (ModificarNotaLocalCommand)command;

        comando.execute();
        
		// Example: id 42 gives redirect:verDetalleRecurso.do?id=42; a null id gives id=null in the
		// URL, because of string concatenation.
		return new ModelAndView("redirect:verDetalleRecurso.do?id="+ comando.getIdRecurso());
	}

	@Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }


    protected abstract ModificarNotaLocalCommand createCommandBean();

	
	
}
