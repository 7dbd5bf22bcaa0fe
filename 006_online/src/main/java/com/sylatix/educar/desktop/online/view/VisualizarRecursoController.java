/*
 * Shows a resource's content. It runs the detail command and picks the view name from the
 * resource's content type through ResolverViewDeRecurso, or shows an AJAX error view when the
 * command reports an error.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.RecursoFullResult;
import com.sylatix.educar.apidomain.configuracion.Configurador;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.DetalleDeRecursoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class VisualizarRecursoController extends
        AbstractEducarCommandController {
    
    /**
     * Protected, so subclasses can read it directly as well as through the getter.
     */
    protected Configurador configurador;
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException errors) throws Exception {

        DetalleDeRecursoCommand comando = (DetalleDeRecursoCommand) command;
        RecursoFullResult resultado = comando.execute();
        
        ModelAndView mav;
        if (!resultado.hasError()) {
            // The view name depends on the content: recursoVideo or recursoCapitulo; for any other
            // content resolverVista returns null.
            mav = new ModelAndView (
                    ResolverViewDeRecurso.resolverVista(
                            resultado.getRecurso()));            
            mav.addObject("configuracion", getConfigurador());
            mav.addObject("recurso", resultado.getRecurso());
        } else {
            mav = new ModelAndView ("mostrarErrorAjax");    
            // Here the error text comes from getError, unlike the details controller, which uses
            // getMessage.
            mav.addObject("mensajeError", resultado.getError());
            mav.addObject("mensajeEstilizado", 
    "Se produjo un error en el servidor, por favor reintentelo más tarde");
        }                

        return mav;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getCommand(final HttpServletRequest request) {

        return createCommandBean();
    }

    /**
     * Metodo para crear un Command. Tiene que ser implementado por cada clase
     * que extienda esta.
     * 
     * @return El Command Bean.
     */
    protected abstract DetalleDeRecursoCommand createCommandBean();

    public Configurador getConfigurador() {
        return configurador;
    }

    public void setConfigurador(final Configurador configurador) {
        this.configurador = configurador;
    }
}
