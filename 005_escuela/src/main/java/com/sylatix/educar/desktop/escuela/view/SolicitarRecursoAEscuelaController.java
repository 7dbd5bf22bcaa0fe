/*
 * Sends a request for a resource to a school through the bound command and writes the command's
 * result straight to the HTTP response as JSON. No view is returned, so Spring does no rendering
 * afterwards. Subclasses supply the command bean.
 */
package com.sylatix.educar.desktop.escuela.view;

import com.sylatix.educar.desktop.escuela.application.SolicitarRecursoAEscuelaCommand;
import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaGenerica;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

/**
 * Controller que maneja el request asociado al comando que Solicita un recurso
 * a una escuela especifica
 *
 */
public abstract class SolicitarRecursoAEscuelaController extends AbstractCommandController {

	private String viewName;

	private static Logger log = LoggerFactory.getLogger(SolicitarRecursoAEscuelaController.class);
  
	@Override
	protected ModelAndView handle(HttpServletRequest request,HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		log.trace("Entering handleRequestInternal");
		new ModelAndView(viewName);

		SolicitarRecursoAEscuelaCommand solicitarRecursoAEscuelaCommand = (SolicitarRecursoAEscuelaCommand) command;

		ResultadoConsultaGenerica result = solicitarRecursoAEscuelaCommand.execute();

		// The serialized result is parsed back, and the value under its first key becomes the
		// response body; for example, {"r":{"ok":true}} is written out as {"ok":true}.
		JSONObject jsonResponse = new JSONObject(JsonSerializer.toJson(result));

		// Se desencapsula el Json, tomando el objeto de su primera clave
		jsonResponse = jsonResponse.getJSONObject(JSONObject.getNames(jsonResponse)[0]);
		// The header is added before the writer is obtained and the body written, since headers
		// cannot change once output is committed.
		response.addHeader("Content-type", "application/json; charset=ISO-8859-1");

		jsonResponse.write(response.getWriter());

		// Returning null tells Spring the response is already complete.
		return null;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {

		return createCommandBean();
	}

	protected abstract SolicitarRecursoAEscuelaCommand createCommandBean();

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

}
