/*
 * Logs a user in through the login command, which is given the HTTP session, and returns the
 * portal's JSON reply unchanged. When no reply arrives it builds its own error JSON instead. The
 * body is written directly and no view is rendered.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.LoginResult;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.LoginCommand;
import com.sylatix.katari.core.application.JsonRepresentation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador para hacer el login de un usuario.
 */
public abstract class LoginController extends
        AbstractEducarCommandController {

    private static Logger log = LoggerFactory
            .getLogger(LoginController.class);
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException errors) throws Exception {

        LoginCommand loginCommand = (LoginCommand) command;
        HttpSession sesion = request.getSession();
        loginCommand.setSession(sesion);
        LoginResult resultadoLogin = loginCommand.execute();
        JsonRepresentation resultadoJson;
        if (resultadoLogin.getJsonResult() != null) {
            resultadoJson = new JsonRepresentation(
                    resultadoLogin.getJsonResult());
            
        } else {
            // sin respuesta del servidor se informa un error de conexion
            JSONObject json = new JSONObject();
            // codigo is put as the string "20000", not as a number, so in this case the client
            // receives it as text.
            json.put("codigo", "20000");
            json.put("mensaje", "Error de conexión con el servidor");
            resultadoJson = new JsonRepresentation(json);
        }
        // The content type is set before getWriter is called, as the servlet API requires for the
        // charset to apply to the writer.
        response.setContentType("application/x-json;charset=UTF-8");
        resultadoJson.write(response.getWriter());

        // Returning null tells Spring the response is already complete.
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
    protected abstract LoginCommand createCommandBean();

}
