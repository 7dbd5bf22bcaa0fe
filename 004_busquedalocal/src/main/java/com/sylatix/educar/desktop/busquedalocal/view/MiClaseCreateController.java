/*
 * Creates or saves a class through the command from the subclass, then answers with a redirect
 * chosen by the outcome. A null id leads to inicio.do. Otherwise the user goes to the editor when
 * a new file was added, or to the class detail page when none was.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.MiClaseCreateCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class MiClaseCreateController extends AbstractEducarCommandController {


    @Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

        MiClaseCreateCommand comando = (MiClaseCreateCommand)command;

        Long idClase = comando.execute();
        
       ModelAndView mav;
        
        // A null id from execute means no class came out of the command, so the user is sent to
        // the start page.
        if (idClase != null) {

            if (comando.isAgregadoNuevoArchivo()){
                // The boolean flag is concatenated into the URL. Example: id 7 on a new class
                // gives editarMiClase.do?id=7&agregadoNuevoArchivo=true&nuevaClase=true.
                mav = new ModelAndView("redirect:editarMiClase.do?id=" +  idClase + "&agregadoNuevoArchivo=true&nuevaClase="+comando.isNuevaClase());
            }
            else {
                // Example: id 7 gives redirect:detalleDeMiClase.do?id=7.
                mav = new ModelAndView("redirect:detalleDeMiClase.do?id=" + idClase);
            }
        }
        else {
            mav = new ModelAndView("redirect:inicio.do");
        }

		return mav;
	}

	@Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }


    protected abstract MiClaseCreateCommand createCommandBean();

	
	
}
