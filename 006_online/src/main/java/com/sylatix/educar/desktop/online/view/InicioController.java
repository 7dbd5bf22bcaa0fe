/*
 * Chooses the start page of the desktop app. It first checks whether a newer version is available,
 * asking the server through the update command only while no answer is cached in the
 * application-wide GlobalContext. If an update is needed it shows the update view. Otherwise it
 * runs the start command and shows its results, or an error page. The injected installed version
 * is stored in ActualizacionDisponible next to the remote version.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.configuracion.Configurador;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.SitioData;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.online.application.ActualizarCommand;
import com.sylatix.educar.desktop.online.application.InicioCommand;
import com.sylatix.educar.desktop.online.domain.ActualizacionDisponible;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador que ejecuta el commando de Inicio.
 */
public abstract class InicioController extends
    AbstractEducarCommandController {
    
    private ActualizarCommand actualizarCommand;

    /**
     * Locally installed version, injected, and copied as the local version into each newly built
     * ActualizacionDisponible.
     */
    private String versionInstalada;
    
    private Configurador configurador;

    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException errors) throws Exception {
        ModelAndView mav;    
        // The update check is shared by all requests through GlobalContext, so the server is
        // queried only while no entry is stored under this key.
        ActualizacionDisponible actualizacionDisponible =
            (ActualizacionDisponible) GlobalContext.getInstance().get(
                    "actualizacionDisponible");
        
        if (actualizacionDisponible == null) {
            SitioData sitioData = getActualizarCommand().execute();
            // With no server reply nothing is cached and the method returns early, so the next
            // request asks the server again.
            if (sitioData == null) {
                mav = new ModelAndView("mostrarError");
                mav.addObject("mensajeError", 
                        "No se recibio respuesta del servidor");
                mav.addObject("mensajeEstilizado", 
                 "Se produjo un error en el servidor,"
                     + " por favor reintentelo más tarde");
                return mav;
            } else {
                                
                // Built from the server's download URL and version plus the injected local
                // version; once stored, later requests reuse it instead of calling the server.
                actualizacionDisponible = new ActualizacionDisponible();
                actualizacionDisponible.setUrlDescarga(sitioData.getUrl());
                actualizacionDisponible.setVersionLocal(getVersionInstalada());
                actualizacionDisponible.setVersionRemota(
                        sitioData.getVersion());

                GlobalContext.getInstance().put(
                        "actualizacionDisponible", 
                            actualizacionDisponible);
            }
        }
        
        // When the stored result calls for an update, the start command is not run at all; the
        // update view receives the whole object.
        if ((actualizacionDisponible != null) && 
                actualizacionDisponible.hayQueActualizar()) {
            mav = new ModelAndView("actualizacion");    
            mav.addObject("actualizacionDisponible", actualizacionDisponible);
        } else {
            InicioCommand inicioCommand = (InicioCommand) command;
            // The start command runs only when no update is pending, and its result carries both
            // the search data and any error text.
            ResultadoBusqueda resultado = inicioCommand.execute();

            // A null error string and an empty one both count as success.
            if ((resultado.getError() != null) 
                    && (!resultado.getError().isEmpty())) {
                mav = new ModelAndView("mostrarError");    
                mav.addObject("mensajeError", resultado.getError());
                mav.addObject("mensajeEstilizado", 
                "Se produjo un error en el servidor,"
                    + " por favor reintentelo más tarde");
            } else {
                mav = new ModelAndView("inicio");
                // The start view receives the configuration, the search result and the educational
                // types gathered by the same command instance.
                mav.addObject("configuracion", getConfigurador());
                mav.addObject("resultado", resultado);
                mav.addObject("resultadosTiposEducativos", 
                    inicioCommand.getTiposEducativos());
            }
        }
        return mav;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getCommand(final HttpServletRequest request) {
        // Each request gets a new command from the subclass's factory method.
        return createCommandBean();
    }

    /**
     * Metodo para crear un Command. Tiene que ser implementado por cada clase
     * que extienda esta.
     * 
     * @return El Command Bean.
     */
    protected abstract InicioCommand createCommandBean();

    /**
     *
     * @return Returns the actualizarCommand.
     */
    public ActualizarCommand getActualizarCommand() {
        return actualizarCommand;
    }

    /**
     * @param actualizarCommand The actualizarCommand to set.
     */
    public void setActualizarCommand(
            final ActualizarCommand actualizarCommand) {
        this.actualizarCommand = actualizarCommand;
    }

    /**     
     * @return Returns the versionInstalada.
     */
    public String getVersionInstalada() {
        return versionInstalada;
    }

    /**
     * @param versionInstalada The versionInstalada to set.
     */
    public void setVersionInstalada(final String versionInstalada) {
        this.versionInstalada = versionInstalada;
    }

    /**
     *
     * @return Returns the configurador.
     */
    public Configurador getConfigurador() {
        return configurador;
    }

    /**
     * @param configurador The Configurador to set.
     */
    public void setConfigurador(final Configurador configurador) {
        this.configurador = configurador;
    }    

}
