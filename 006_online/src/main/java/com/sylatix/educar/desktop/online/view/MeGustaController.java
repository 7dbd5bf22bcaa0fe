/*
 * Records a "like" for a resource through the like command and answers with a small JSON object
 * written to the response. For a logged user it reports exito and usuario. Otherwise it reports a
 * codigo explaining the failure: an expired session or the command's own error code. A logged user
 * missing from the session is added to it.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.AbstractGeneralResult;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.MeGustaCommand;
import com.sylatix.educar.desktop.online.domain.Constants;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador para la accion de "MeGusta".
 */
public abstract class MeGustaController extends
        AbstractEducarCommandController {

    private static Logger log = LoggerFactory
            .getLogger(MeGustaController.class);

	private LocalHelper localHelper;

    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException errors) throws Exception {
        JSONObject json = new JSONObject();

        response.addHeader("Content-type", "application/json; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        MeGustaCommand meGustaCommand = (MeGustaCommand) command;
        HttpSession sesion = request.getSession();
        meGustaCommand.setSesion(sesion);
        // usuario is taken from the command only when it reported no error; on error it stays null
        // and the block further down is skipped.
        AbstractGeneralResult result = meGustaCommand.execute();
        Usuario usuario = null;
        if (!result.hasError()) {
        	usuario = meGustaCommand.getRequest().getLoguedUser();
        } else if ((usuario == null)
                && (request.getRequestedSessionId() != null)
                    && !request.isRequestedSessionIdValid()) {
            json.put("codigo", Constants.SESSION_EXPIRA);
            json.put("exito", false);
        } else {
            json.put("codigo", result.getCodigoError());
            json.put("exito", false);
        }

        // If the command succeeded but returned no logged user, nothing is put and the reply is an
        // empty JSON object.
        if (usuario != null) {
            Usuario usuarioEnSesion = (Usuario) sesion
                    .getAttribute("usuario");
            if (usuarioEnSesion == null) {
                localHelper.agregarUsuarioALaSesion(sesion, usuario);
            }
    	    json.put("usuario", usuario.getNombreUsuario());
    	    // exito compares the portal's numeric codigo with MEGUSTA_EXITOSO; getInt throws if
    	    // the reply has no codigo.
    	    json.put("exito", result.getJsonResult().getInt("codigo") 
    	            == Constants.MEGUSTA_EXITOSO.intValue());
    	}

        // Written and closed directly; returning null means no view is rendered.
        response.getWriter().write(json.toString());
        response.getWriter().close();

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
    protected abstract MeGustaCommand createCommandBean();

	public LocalHelper getLocalHelper() {
		return localHelper;
	}

	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}
}
