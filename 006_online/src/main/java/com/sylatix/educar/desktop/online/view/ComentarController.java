/*
 * Posts a comment and reports the outcome as JSON. handle passes the session to the
 * ComentarCommand from createCommandBean and executes it. When the call succeeds and a logged user
 * comes back, that user is stored in the session if none is there yet and is included in the
 * reply. The response is written directly.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.AbstractGeneralResult;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.ComentarCommand;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class ComentarController extends AbstractEducarCommandController {

	private static Logger log = LoggerFactory
			.getLogger(ComentarController.class);

	private LocalHelper localHelper;

	@Override
	protected ModelAndView handle(final HttpServletRequest request,
			final HttpServletResponse response, final Object command,
			final BindException errors) throws Exception {

		JSONObject jsonResult = new JSONObject();

		response.setContentType("application/json;charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache");

		ComentarCommand comentarCommand = (ComentarCommand) command;
		HttpSession sesion = request.getSession();
		// The command receives the session before it executes.
		comentarCommand.setSesion(sesion);

		AbstractGeneralResult result = comentarCommand.execute();
		
		if (!result.getError()) {
			
			Usuario usuario = comentarCommand.getRequest().getLoguedUser();

			if (usuario != null) {

				Usuario usuarioEnSesion = (Usuario) sesion
						.getAttribute("usuario");

				// Only a missing session user is filled in; an existing one is left as it is.
				if (usuarioEnSesion == null) {
					this.localHelper.agregarUsuarioALaSesion(sesion, usuario);
				}
				jsonResult.put("usuario", usuario);
			}
		}

		// comentarioVacio and mensaje are sent in every case, so the client can tell an empty
		// comment apart from a server error.
		jsonResult.put("comentarioExitoso",
				!(result.hasError()));
		jsonResult.put("comentarioVacio", comentarCommand.getComentarioVacio());
		jsonResult.put("mensaje", result.getMessage());

		response.getWriter().write(jsonResult.toString());
		response.getWriter().close();

		return null;
	}

	@Override
	protected Object getCommand(final HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract ComentarCommand createCommandBean();

	public LocalHelper getLocalHelper() {
		return localHelper;
	}

	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}
}
