/*
 * Opens the external browser on the download link of an available update. execute reads the
 * ActualizacionDisponible stored under "actualizacionDisponible" in GlobalContext, sets its URL on
 * the inherited browser command, runs it and returns that command's response. The update must
 * already be in the global context; otherwise the cast yields null and getUrlDescarga throws.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.desktop.busquedalocal.application.AbrirBrowserExternoCommand;
import com.sylatix.educar.desktop.online.domain.ActualizacionDisponible;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abre el browser con el link a la nueva version de la aplicacion.
 */
public class VerActualizarCommand extends AbrirBrowserExternoCommand {

    private static Logger log =
            LoggerFactory.getLogger(VerActualizarCommand.class);

    @Override
    public String execute() {
        ActualizacionDisponible actualizacionDisponible =
                (ActualizacionDisponible) GlobalContext.getInstance().get(
                        "actualizacionDisponible");
        setUrl(actualizacionDisponible.getUrlDescarga());
        super.execute();
        return getRespuesta();
    }
}
