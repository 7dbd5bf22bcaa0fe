/*
 * Asks the remote service for a resource by id and, when the reply code equals the OK constant,
 * records that id locally through RecursoSolicitadoRepository. The caller sets both repositories
 * and the id, then calls execute. It returns the decoded generic result. If the request throws
 * EscuelaRequestException, it prints the stack trace and returns the empty result created at the
 * start. Other exceptions, from decoding, casting or parsing the id, propagate to the caller.
 */
package com.sylatix.educar.desktop.escuela.application;

import com.sylatix.educar.desktop.escuela.domain.RecursoSolicitado;
import com.sylatix.educar.desktop.escuela.domain.RecursoSolicitadoRepository;
import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.EscuelaRequest;
import com.sylatix.educar.replicador.commons.domain.RequestEscuelaRepository;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaGenerica;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;
import com.sylatix.educar.replicador.commons.support.Constants;
import com.sylatix.katari.core.application.Command;

import java.util.HashMap;
import java.util.Map;

public class SolicitarRecursoAEscuelaCommand
    implements Command<ResultadoConsultaGenerica>
{
    /**
     * Public and also exposed through a setter; execute reaches it both directly and through
     * getRequestRepository.
     */
    public RequestEscuelaRepository requestRepository;
    private RecursoSolicitadoRepository recursoSolicitadoRepository;
    /**
     * Static yet reassigned on every execute, so all instances share the value assigned last.
     */
    private static String urlEjecutar;
    private String id;
    
    @Override
    public ResultadoConsultaGenerica execute()
    {
            // Returned unchanged when the request throws EscuelaRequestException, so callers get
            // an object rather than null in that case.
            ResultadoConsultaGenerica cResult = new ResultadoConsultaGenerica();
            
            urlEjecutar = UrlEscuelaRepository.getEscuelaUrl("solicitarRecurso");
            
            requestRepository.setParametros(armarParametros());
            requestRepository.setUrlEjecutar(urlEjecutar);
            
            EscuelaRequest request =  getRequestRepository().getEscuelaRequest();
            
            try
            {
                // Only EscuelaRequestException is caught, so a decoding failure or a
                // ClassCastException here escapes execute.
                cResult = (ResultadoConsultaGenerica) JsonSerializer.fromJson( request.ejecutar());
                
                /* REGISTRAR RECURSO EN REPOSITORIO */
                RecursoSolicitado cRecursoSolicitado = new RecursoSolicitado();
                // The id is parsed before the reply code is checked, so a null or non-numeric id
                // throws NumberFormatException out of execute even when the service answered.
                cRecursoSolicitado.setIdRecurso(Long.parseLong(id));
                
                // The constant goes on the left so that a null reply code simply skips saving.
                if(Constants.CODIGO_RESPUESTA_OK.equals(cResult.getCodigo()))
                    recursoSolicitadoRepository.save(cRecursoSolicitado);
                
            }
            catch ( EscuelaRequestException e )
            {
                e.printStackTrace();
            }
            return cResult;
    }
    
    public RequestEscuelaRepository getRequestRepository()
    {
        return requestRepository;
    }

    public void setRequestRepository( RequestEscuelaRepository requestRepository )
    {
        this.requestRepository = requestRepository;
    }
    
    private Map<String, String> armarParametros(){
        Map<String,String> parametros = new HashMap<String,String>();
        // A null id leaves the map empty, so the request is sent without an id.
        if(id!= null) parametros.put("id", id);
        
        return parametros;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setRecursoSolicitadoRepository( RecursoSolicitadoRepository recursoSolicitadoRepository )
    {
        this.recursoSolicitadoRepository = recursoSolicitadoRepository;
    }

    public RecursoSolicitadoRepository getRecursoSolicitadoRepository()
    {
        return recursoSolicitadoRepository;
    }
}
