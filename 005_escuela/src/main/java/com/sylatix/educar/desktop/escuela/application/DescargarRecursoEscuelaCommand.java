/*
 * Downloads one resource archive from the remote service into a local folder. The caller sets id,
 * rutaArchivos and the repository, then calls execute. execute sets the endpoint URL and the id
 * parameter on the repository, builds the request and asks it to write the reply to a file named
 * after the id. Every exception is caught and logged and only sets error, and execute always
 * returns null, so callers must check getError to learn the outcome.
 */
package com.sylatix.educar.desktop.escuela.application;

import com.sylatix.educar.replicador.commons.domain.EscuelaRequest;
import com.sylatix.educar.replicador.commons.domain.RequestEscuelaRepository;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.exceptions.ElementoNoEncontradoException;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;
import com.sylatix.katari.core.application.Command;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DescargarRecursoEscuelaCommand
    implements Command<Void>
{
    private static Logger log = LoggerFactory.getLogger(DescargarRecursoEscuelaCommand.class);
    private static String urlEjecutar = UrlEscuelaRepository.getEscuelaUrl("descargaRecurso");
    private Long id;
    private RequestEscuelaRepository requestRepository;
    /**
     * Only ever set to true by execute; a reused instance keeps reporting a past failure until
     * setError(false) is called.
     */
    private boolean error;
    /**
     * Base directory; the archive is written under its importar subfolder.
     */
    private String rutaArchivos;

    @Override
    public Void execute(){

        try {
            requestRepository.setUrlEjecutar(urlEjecutar);
            requestRepository.setParametros(armarParametros());
            EscuelaRequest request = requestRepository.getEscuelaRequest();
            // For example, rutaArchivos "/datos" with id 15 gives "/datos/importar/15.zip". A null
            // rutaArchivos makes the path start with the text "null".
            String file = rutaArchivos+"/importar/"+id+".zip";
            request.ejecutar(file);
            
        }catch(EscuelaRequestException e){
            log.error("Descarga de un recurso.El replicador no responde"+ e.getMensajeError());
            error = true;
        }catch(IOException e){
            log.error("Error I/O en descarga de un recurso: ", e);
            error = true;
        }catch(ElementoNoEncontradoException e){
            log.error("Recurso id["+ id +"] no encontrado en el replicador, durante su descarga"+ e.getErrorMsg());
            error = true;
        }catch(Exception e){
            // Renders the full stack trace into the message text, since this log call is given a
            // single string.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            log.error("Error en descarga de un recurso: "+ exceptionAsString);
            error = true;
        }
        return null;        
    }
    
    private Map<String, String> armarParametros(){
        Map<String,String> parametros = new HashMap<String,String>();
        // String.valueOf turns a null id into the text "null", so the request is still sent.
        parametros.put("idRecurso", String.valueOf(id));
        
        return parametros;
    }

    public void setId( Long id )
    {
        this.id = id;
    }

    public Long getId()
    {
        return id;
    }

    public void setRequestRepository( RequestEscuelaRepository requestRepository )
    {
        this.requestRepository = requestRepository;
    }

    public boolean getError()
    {
        return error;
    }

    public void setError( boolean error )
    {
        this.error = error;
    }

    public void setRutaArchivos( String rutaArchivos )
    {
        this.rutaArchivos = rutaArchivos;
    }   
}
