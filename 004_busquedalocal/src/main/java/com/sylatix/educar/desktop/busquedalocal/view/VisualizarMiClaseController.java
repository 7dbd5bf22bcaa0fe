/*
 * Shows a saved class. The subclass builds the command, execute loads the Clase, and the
 * "miClaseContenido" view receives it under "miClase". getCommand always goes through
 * createCommandBean, so the subclass chooses the command's type and setup.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.VisualizarMiClaseCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class VisualizarMiClaseController extends AbstractEducarCommandController{

    @Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

    
        VisualizarMiClaseCommand visualizarMiClaseCommand = (VisualizarMiClaseCommand)command;
            
        Clase miClase = visualizarMiClaseCommand.execute();
        
        ModelAndView mav = new ModelAndView("miClaseContenido");
        
        // The class is passed as execute returned it, null included; no check is made before
        // rendering.
        mav.addObject("miClase", miClase);
    
        
        return mav;
    }
    

    @Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract VisualizarMiClaseCommand createCommandBean();
}
