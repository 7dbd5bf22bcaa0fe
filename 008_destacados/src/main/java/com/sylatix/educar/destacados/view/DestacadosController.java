/*
 * Spring MVC controller that serves the featured-resources page. getCommand obtains a
 * DestacadosCommand from createCommandBean, which subclasses implement and wire with a repository.
 * handle then casts that object back, runs it, and puts the result and two of its lists into a
 * ModelAndView for the configured view. Errors thrown by execute are not caught here and propagate
 * out of handle.
 */
package com.sylatix.educar.destacados.view;

import com.sylatix.educar.apidomain.api.DestacadosResult;
import com.sylatix.educar.apidomain.configuracion.Configurador;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.destacados.application.DestacadosCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class DestacadosController extends AbstractEducarCommandController {
    private Configurador  configurador;
    /**
     * Name of the view that handle renders; it should be set before requests arrive, since it is
     * passed straight to ModelAndView.
     */
    private String                  viewName;
    
    private static Logger LOG = LoggerFactory.getLogger(DestacadosController.class);
    
    @Override
    protected ModelAndView handle(HttpServletRequest request, 
            HttpServletResponse response,
            Object command, 
            BindException errors)
        throws Exception {
        LOG.trace("Entering handleRequestInternal");
        ModelAndView mav = new ModelAndView(this.viewName);             
        
        // The cast holds because getCommand returns the bean from createCommandBean, whose return
        // type is DestacadosCommand.
        DestacadosCommand destacadosCommand = (DestacadosCommand) command;
       
        
        DestacadosResult resultadoDestacados = destacadosCommand.execute();
        
        // The whole result and its lists go under separate keys, so the view can read
        // listaDestacados and listaRecomendados directly.
        mav.addObject("resultadoDestacados", resultadoDestacados);  
        
        mav.addObject("listaDestacados", resultadoDestacados.getListaDestacado());
        mav.addObject("listaRecomendados", resultadoDestacados.getListaRecursosRecomendados());
        
        LOG.trace("Leaving handleRequestInternal");
        return mav;
    }
    
    /**
     * Delegates to createCommandBean, which leaves the choice and wiring of the command to
     * subclasses.
     */
    @Override
    protected Object getCommand(HttpServletRequest request) {     
        return createCommandBean();
    }

    /**
     * Creates the bean that represents the command. This is a abstract method
     * that subclasses must implement.
     * 
     * @return a Java bean to represent the command.
     */
    protected abstract DestacadosCommand createCommandBean();

    
    
    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public Configurador getConfigurador() {
        return configurador;
    }

    public void setConfigurador(Configurador configurador) {
        this.configurador = configurador;
    }    
}
