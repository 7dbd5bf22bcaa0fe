/*
 * Fetches the list of newest resources from the remote service and returns it after dropping null
 * entries and setting a small icon file name on each resource. Only the endpoint URL is set on the
 * repository; no parameters are set here. execute clears error on success, and on any exception it
 * logs, sets error and returns null. The last successful result is kept in a field.
 */
package com.sylatix.educar.desktop.escuela.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.EscuelaRequest;
import com.sylatix.educar.replicador.commons.domain.RequestEscuelaRepository;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaDeRecursos;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;
import com.sylatix.katari.core.application.Command;

import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerNovedadesEscuelaCommand
    implements Command<ResultadoConsultaDeRecursos>
{
    private static Logger log = LoggerFactory
            .getLogger(ObtenerNovedadesEscuelaCommand.class);
    private static String urlEjecutar = UrlEscuelaRepository
            .getEscuelaUrl("obtenerNovedades");
    /**
     * Keeps the last decoded result; a failed call returns null but leaves this field as it was.
     */
    private ResultadoConsultaDeRecursos resultado;
    private RequestEscuelaRepository requestRepository;
    private String iconoChico;
    private boolean error;

    @Override
    public ResultadoConsultaDeRecursos execute()
    {
        try
        {
            // Unlike the search command, no setParametros call is made before the request is
            // built.
            requestRepository.setUrlEjecutar(urlEjecutar);
            EscuelaRequest request = requestRepository.getEscuelaRequest();
            String jsonResponse = request.ejecutar();
            resultado = (ResultadoConsultaDeRecursos) JsonSerializer
                    .fromJson(jsonResponse);

            Long idTipo;
            List<Recurso> recursos = resultado.getRecursos();

            // Removes every null entry from the decoded list in place, so the loop below does not
            // dereference a null resource. The list inside resultado is changed directly.
            recursos.removeAll(Collections.singleton(null));

            for (Recurso recurso : recursos)
            {
                // A resource without tipoEducativo throws NullPointerException, which the generic
                // handler turns into a null return.
                idTipo = recurso.getTipoEducativo().getId();
                if (idTipo != null)
                {
                    // For example, type id 2 looks up img_iconochico/2.jpg. When found, the icon
                    // is "2.jpg"; otherwise it is recursoDesconocido.jpg.
                    URL img = getClass().getResource(
                            "/com/sylatix/educar/desktop/style/asset/img_iconochico/"
                                    + idTipo + ".jpg");
                    if (img == null)
                    {
                        iconoChico = "recursoDesconocido.jpg";
                    }
                    else
                    {
                        iconoChico = img.getFile().substring(
                                img.getFile().lastIndexOf("/") + 1);
                    }
                    recurso.setIconoChico(iconoChico);
                }
            }

            // Reset on success, so a reused instance clears an earlier failure.
            error = false;
        }
        catch (EscuelaRequestException e)
        {
            log.error("El replicador no responde" + e);
            error = true;
            return null;
        }
        catch (Exception e)
        {
            log.error("Error obteniendo novedades" + e);
            error = true;
            return null;
        }
        return resultado;
    }

    public void setRequestRepository(RequestEscuelaRepository requestRepository)
    {
        this.requestRepository = requestRepository;
    }

    public boolean getError()
    {
        return error;
    }

    public void setError(boolean error)
    {
        this.error = error;
    }
}
