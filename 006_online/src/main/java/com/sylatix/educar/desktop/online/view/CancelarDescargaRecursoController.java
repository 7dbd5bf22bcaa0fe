/*
 * Cancels a resource download and answers with a JSON flag saying whether the download was
 * cancelled. handle executes the CancelarDescargaRecursoCommand from createCommandBean and writes
 * the result straight to the response. It returns null, so no view is rendered.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.CancelarDescargaRecursoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class CancelarDescargaRecursoController
        extends AbstractEducarCommandController {

    private static Logger log =
            LoggerFactory
                    .getLogger(CancelarDescargaRecursoController.class);

    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException error) throws Exception {

        JSONObject jsonResult = new JSONObject();

        response.setContentType("application/json;charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");

        CancelarDescargaRecursoCommand cancelarDescarga =
                (CancelarDescargaRecursoCommand) command;
        Boolean descargaCancelada = cancelarDescarga.execute();

        // With org.json, putting a null value removes the key, so a null result yields an empty
        // object {}.
        jsonResult.put("descargaCancelada", descargaCancelada);

        response.getWriter().write(jsonResult.toString());
        response.getWriter().close();

        return null;
    }

    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract CancelarDescargaRecursoCommand createCommandBean();
}
