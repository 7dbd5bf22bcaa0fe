/*
 * Shows a collection item in fullscreen form. It reuses the item view resolution of
 * ResolverViewDeRecurso and appends "Fullscreen" to the name it returns.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ObtenerItemColeccionCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoDetalleItemColeccion;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class VisualizarItemFullscreenController extends AbstractEducarCommandController {


    @Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

        ObtenerItemColeccionCommand comando = (ObtenerItemColeccionCommand)command;
        
        ResultadoDetalleItemColeccion resultado = comando.execute();

        // Example: video content gives "itemColeccionVideoFullscreen", and a null item gives
        // "itemColeccionInexistenteFullscreen". Each name the resolver can return for an item is
        // requested here with the suffix.
        ModelAndView mav = new  ModelAndView(new ResolverViewDeRecurso().resolverVista(resultado.getItemSeleccionado())+"Fullscreen");
        mav.addObject("recurso", resultado.getColeccion());
        mav.addObject("item",resultado.getItemSeleccionado());
        
        return mav;
    }


    @Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }


    protected abstract ObtenerItemColeccionCommand createCommandBean();

}
