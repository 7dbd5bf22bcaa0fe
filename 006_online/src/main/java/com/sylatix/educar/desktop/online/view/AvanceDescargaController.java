/*
 * Reports the progress of a download as JSON for clients that poll it. handle runs the
 * AvanceDescargaCommand built by createCommandBean. It copies the transferred amount, percentage,
 * state and the finished and active flags from the returned AvanceDescarga into the response body.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.descargas.AvanceDescarga;
import com.sylatix.educar.desktop.online.application.AvanceDescargaCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class AvanceDescargaController
        extends AbstractEducarCommandController {

    private static Logger log =
            LoggerFactory.getLogger(AvanceDescargaController.class);

    @Override
    protected ModelAndView handle(final HttpServletRequest request,
                                  final HttpServletResponse response,
                                  final Object command, final BindException error)
                  throws Exception {

        JSONObject jsonResult = new JSONObject();

        response.setContentType("application/json;charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");

        AvanceDescargaCommand avanceDescarga = (AvanceDescargaCommand) command;
        AvanceDescarga avanceResult = avanceDescarga.execute();

        // A null result means there is no download to report, so the reply is just
        // {"activa":false}.
        if (avanceResult != null) {
            jsonResult.put("transferidos", avanceResult.getTransferidos());
            jsonResult.put("porcentaje", avanceResult.getPorcentaje());
            jsonResult.put("estadoDescarga", avanceResult.getEstadoDescarga());
            jsonResult.put("terminada", avanceResult.isTerminada());
            jsonResult.put("activa", avanceResult.isActiva());
        } else {
            jsonResult.put("activa", false);
        }

        // Writing and closing the writer here completes the response, and returning null makes
        // Spring skip view rendering.
        response.getWriter().write(jsonResult.toString());
        response.getWriter().close();

        return null;
    }

    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract AvanceDescargaCommand createCommandBean();
}
