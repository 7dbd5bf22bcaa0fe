package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.PuedeComentarCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador para determinar si se puede comentar o no.
 */
public abstract class PuedeComentarController extends
        AbstractEducarCommandController {

    private static Logger log = LoggerFactory
            .getLogger(PuedeComentarController.class);

    private Boolean puedeComentar;
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request, 
            final HttpServletResponse response, final Object command, 
            final BindException errors) throws Exception {
        
        JSONObject resultadoJson = new JSONObject();
        PuedeComentarCommand puedeComentarCommand = 
                (PuedeComentarCommand) command;

        // establecemos el objeto session, que sera necesario para el resto de
        // las acciones que tengan que ser realizadas
        HttpSession sesion = request.getSession();
        // The session must be set before execute, which relies on it to find the logged-in user.
        puedeComentarCommand.setSesion(sesion);
        
        // The command returns the logged-in user, or null when there is none. The answer depends
        // only on whether a user came back.
        Usuario usuario = puedeComentarCommand.execute();
        Boolean puedeComentar;
        if (usuario != null) {
            puedeComentar = true;
            log.info("puede comentar, usuario logueado :)");  
        } else {
            puedeComentar = false; 
        }

        // Written as a JSON boolean: true only for a logged-in user, false in every other case.
        resultadoJson.put("puedeComentar", puedeComentar);
        response.setContentType("application/x-json;charset=UTF-8");
        resultadoJson.write(response.getWriter());
                
        // Returning null means Spring renders no view; the JSON written above is the whole
        // response.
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
     * @return The commandBean.
     */
    protected abstract PuedeComentarCommand createCommandBean();
}
