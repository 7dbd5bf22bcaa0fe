package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.PuedeVotarCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador para determinar si un usuario puede votar o no
 * para el recurso que quiere calificar.
 */
public abstract class PuedeVotarController extends
        AbstractEducarCommandController {

    private static Logger log = 
        LoggerFactory.getLogger(PuedeVotarController.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request, 
            final HttpServletResponse response, 
            final Object command, final BindException errors) 
            throws Exception {
       
        JSONObject resultadoJson = new JSONObject();

        PuedeVotarCommand puedeVotarCommand = 
            (PuedeVotarCommand) command;
        // request.getSession() creates a session when the request has none, so the command always
        // receives one.
        puedeVotarCommand.setSesion(request.getSession());

        // The return value is not used. The answer is read from getMostrarBotonVotar afterwards,
        // so execute must run first.
        puedeVotarCommand.execute();

        resultadoJson.put("puedeVotar", puedeVotarCommand.getMostrarBotonVotar());        
        response.setContentType("application/x-json;charset=UTF-8");
        resultadoJson.write(response.getWriter());

        return null;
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
    protected abstract PuedeVotarCommand createCommandBean();
}
