/*
 * Loads a resource's full details through the detail command. On success it fills the detail view
 * with the resource, its raw JSON and whether it can be viewed online; when the command reports an
 * error it shows an AJAX error view.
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

public abstract class VerDetallesDeRecursoController extends
        AbstractEducarCommandController {

    private Configurador configurador;

    public Configurador getConfigurador() {
        return configurador;
    }

    /**
     * Seteo el configurador.
     * 
     * @param configurador
     *            lo seteo.
     */
    public void setConfigurador(final Configurador configurador) {
        this.configurador = configurador;
    }

    @Override
    protected ModelAndView handle(HttpServletRequest request,
            HttpServletResponse response, Object command, BindException errors)
                    throws Exception {

        DetalleDeRecursoCommand comando = (DetalleDeRecursoCommand) command;
        RecursoFullResult resultado = comando.execute();
        
        ModelAndView mav;
        if (!resultado.hasError()) {
            // The "recurso" object of the portal reply is handed to the view as a JSON string;
            // getJSONObject throws when that key is missing.
            String recursoJSON = resultado.getJsonResult()
                .getJSONObject("recurso").toString();
            mav = new ModelAndView ("mostrarDetalleRecurso");
            mav.addObject("recursoJSON", recursoJSON);
            mav.addObject("configuracion", getConfigurador());
            mav.addObject("recurso", resultado.getRecurso());

            // The flag comes from ResolverViewDeRecurso, so it is true only for video or chapter
            // content.
            mav.addObject("visualizableOnline",
                ResolverViewDeRecurso.visualizableOnline(
                        resultado.getRecurso()));

        } else {
            mav = new ModelAndView ("mostrarErrorAjax");    
            // This error path passes getMessage, while the visualize controller passes getError.
            mav.addObject("mensajeError", resultado.getMessage());
            mav.addObject("mensajeEstilizado", 
    "Se produjo un error en el servidor, por favor reintentelo más tarde");
        }                

        return mav;
    }

    @Override
    protected Object getCommand(HttpServletRequest request) {
        // Each request gets a new command from the subclass's factory method.
        return createCommandBean();
    }

    /**
     * Metodo para crear un Command. Tiene que ser implementado por cada clase
     * que extienda esta.
     * 
     * @return El Command Bean.
     */
    protected abstract DetalleDeRecursoCommand createCommandBean();

}
