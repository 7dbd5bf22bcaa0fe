/*
 * Fetches the list of topics from the remote service, with no parameters, and decodes the JSON
 * reply into a generic list result. The caller sets the repository and calls execute. On success
 * execute clears error and returns the result. On any caught exception it returns null, sets error
 * and sets a short user-facing errorMsg.
 */
package com.sylatix.educar.desktop.escuela.application;

import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.EscuelaRequest;
import com.sylatix.educar.replicador.commons.domain.RequestEscuelaRepository;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaListaGenerica;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;
import com.sylatix.katari.core.application.Command;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerTemasCommand
    implements Command<ResultadoConsultaListaGenerica>
{
    private static Logger log = LoggerFactory.getLogger(
            ObtenerTemasCommand.class);
    private static String urlEjecutar = UrlEscuelaRepository
            .getEscuelaUrl("obtenerTemasRecursos");
    private RequestEscuelaRepository requestRepository;
    private String errorMsg;
    private boolean error;

    @Override
    public ResultadoConsultaListaGenerica execute()
    {
        ResultadoConsultaListaGenerica resultado = null;
        String jsonResponse = null;

        // These calls sit outside the try block, so a null repository or a failure while building
        // the request propagates from execute instead of setting error.
        requestRepository.setUrlEjecutar(urlEjecutar);
        EscuelaRequest request = requestRepository.getEscuelaRequest();
        try
        {
            jsonResponse = request.ejecutar();
            // The cast expects a ResultadoConsultaListaGenerica; any other decoded type throws
            // ClassCastException, which lands in the generic handler.
            resultado = (ResultadoConsultaListaGenerica) JsonSerializer
                    .fromJson(jsonResponse);
            // errorMsg is not cleared here, so after a failure followed by a success, getError is
            // false while getErrorMsg still returns the old text.
            error = false;
            return resultado;
        }
        catch (EscuelaRequestException e)
        {
            // The request exception gets a distinct message so the caller can tell an unreachable
            // server from decoding or other errors.
            log.error("El replicador no responde" + e);
            error = true;
            errorMsg = "El servidor no responde";
            return null;
        }
        catch (Exception e)
        {
            log.error("Error en Obtener Tema command" + e);
            error = true;
            errorMsg = "Ha ocurrido un error";
            return null;
        }
    }

    public RequestEscuelaRepository getRequestRepository()
    {
        return requestRepository;
    }

    public void setRequestRepository(RequestEscuelaRepository requestRepository)
    {
        this.requestRepository = requestRepository;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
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
