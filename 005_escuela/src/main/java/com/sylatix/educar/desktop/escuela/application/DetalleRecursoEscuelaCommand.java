/*
 * Fetches one resource's detail by id from the remote service, sets a medium icon file name on it,
 * and passes it to LocalHelper to update it against offline data before returning it. The
 * repository, the LocalHelper and the id must all be set before execute. Any exception makes
 * execute log, set error and return null. The decoded result and resource are stored in fields,
 * which keep earlier values when a later call fails.
 */
package com.sylatix.educar.desktop.escuela.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.escuela.support.LocalHelper;
import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.EscuelaRequest;
import com.sylatix.educar.replicador.commons.domain.RequestEscuelaRepository;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaRecurso;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;
import com.sylatix.katari.core.application.Command;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetalleRecursoEscuelaCommand implements Command<Recurso>
{

    private static Logger log = LoggerFactory.getLogger(
            DetalleRecursoEscuelaCommand.class);
    private static String urlEjecutar = UrlEscuelaRepository
            .getEscuelaUrl("obtenerRecurso");
    private Long id;
    private RequestEscuelaRepository requestRepository;
    private LocalHelper localHelper;
    private boolean error;
    /**
     * Holds the last resource decoded; on a failed call execute returns null while this field may
     * still hold an earlier one.
     */
    private Recurso recurso;
    private ResultadoConsultaRecurso resultado;
    private String iconoMediano;

    @Override
    public Recurso execute()
    {

        try
        {
            requestRepository.setUrlEjecutar(urlEjecutar);
            requestRepository.setParametros(armarParametros());
            EscuelaRequest request = requestRepository.getEscuelaRequest();
            String jsonResponse = request.ejecutar();
            resultado = (ResultadoConsultaRecurso) JsonSerializer
                    .fromJson(jsonResponse);
            recurso = resultado.getRecurso();

            // A reply whose resource or tipoEducativo is null throws NullPointerException here,
            // which the generic handler turns into a null return.
            Long idTipo = recurso.getTipoEducativo().getId();
            // With a null type id, both the icon step and the local update are skipped, and the
            // resource is returned as decoded.
            if (idTipo != null)
            {
                // For example, type id 4 looks up img_iconomediano/4.jpg. When found, the icon
                // becomes "4.jpg"; otherwise it becomes recursoDesconocido.jpg.
                URL img = getClass().getResource(
                        "/com/sylatix/educar/desktop/style/asset/img_iconomediano/"
                                + idTipo + ".jpg");

                if (img == null)
                {
                    iconoMediano = "recursoDesconocido.jpg";
                }
                else
                {
                    iconoMediano = img.getFile().substring(
                            img.getFile().lastIndexOf("/") + 1);
                }
                recurso.setIconoMediano(iconoMediano);

                // Runs after the icon is set and only for resources with a type id. Any exception
                // from it is caught by the generic handler, so the whole call returns null.
                localHelper.actualizarRecursoEscuelaConOffline(recurso);

            }
        }
        catch (EscuelaRequestException e)
        {
            log.error("El replicador no responde" + e);
            error = true;
            return null;
        }
        catch (Exception e)
        {
            log.error("Error en busqueda avanzada escuela command." + e);
            error = true;
            return null;
        }
        return recurso;
    }

    private Map<String, String> armarParametros()
    {
        Map<String, String> parametros = new HashMap<String, String>();
        // String.valueOf turns a null id into the text "null".
        parametros.put("id", String.valueOf(getId()));

        return parametros;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getId()
    {
        return id;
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

    public void setLocalHelper(LocalHelper localHelper)
    {
        this.localHelper = localHelper;
    }

    public LocalHelper getLocalHelper()
    {
        return localHelper;
    }
}
