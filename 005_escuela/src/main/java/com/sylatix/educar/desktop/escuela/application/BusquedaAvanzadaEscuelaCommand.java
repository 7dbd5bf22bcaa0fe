/*
 * Runs an advanced resource search against the remote school service and returns the decoded
 * result set, with a small icon file name set on each resource. The caller sets the repository and
 * the search criteria through the setters, then calls execute. execute copies the non-null
 * criteria and the endpoint URL into the repository, asks it for a request, runs it and decodes
 * the JSON reply. Failures are not thrown: execute returns null and sets error, and for caught
 * exceptions also errorMsg, for the caller to read. The title, description and zonaTitulo fields
 * are only held for callers; armarParametros never sends them.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaAvanzadaEscuelaCommand
    implements Command<ResultadoConsultaDeRecursos>
{
    private static Logger log = LoggerFactory.getLogger(BusquedaAvanzadaEscuelaCommand.class);
    /**
     * Resolved once, when the class loads, from a fixed key, so every instance shares the same
     * endpoint.
     */
    private static String urlEjecutar = UrlEscuelaRepository.getEscuelaUrl("busquedaAvanzadaReplicador");    
    /**
     * Must be set before execute, which calls it without a null check, outside the try block.
     */
    private RequestEscuelaRepository requestRepository;
    private String palabra;
    private String temaId;
    private String etiquetaId;
    private String etiquetaDescripcion;
    private String tipoEducativoId;
    private String temaDescripcion;
    private String tipoEducativoDescripcion;
    private Long pagina;
    private String cantidadResultados;
    private String zonaTitulo = "";
    private String tituloResultado;
    private String tituloResultadoReducido;
    /**
     * execute only ever sets this to true, so on a reused instance it stays true until
     * setError(false) is called.
     */
    private boolean error;
    private String errorMsg;

    @Override
    public ResultadoConsultaDeRecursos execute()
    {
        ResultadoConsultaDeRecursos resultado = null;
        String jsonResponse = null;
        
        // Parameters and URL go on the repository before getEscuelaRequest, so the request it
        // builds carries this command's criteria.
        requestRepository.setParametros(armarParametros());
        requestRepository.setUrlEjecutar(urlEjecutar);
        EscuelaRequest request = requestRepository.getEscuelaRequest();
        try{
            jsonResponse = request.ejecutar();

            // A null reply sets error but leaves errorMsg as it was, which is null on a fresh
            // instance.
            if (jsonResponse == null) {
                error = true;
                return null;
            }
            // The cast expects the decoder to yield ResultadoConsultaDeRecursos; any other type
            // throws ClassCastException, which the generic handler catches, returning null.
            resultado = (ResultadoConsultaDeRecursos) JsonSerializer.fromJson(jsonResponse);
                
            String iconoChico = null;
            List<Recurso> recursos = resultado.getRecursos();
            // An empty list skips the loop. A null list, or a resource without tipoEducativo,
            // throws NullPointerException, which ends in the generic handler with a null return.
            for(Recurso recurso : recursos){
                //Seteo el icono de chico
                Long idTipo = recurso.getTipoEducativo().getId();
                // Resources whose type id is null keep whatever icon they had.
                if(idTipo != null){
                    // Looks up a classpath image named after the type id; for example, id 3 maps
                    // to img_iconochico/3.jpg.
                    URL img = getClass().getResource("/com/sylatix/educar/desktop/style/asset/img_iconochico/"+idTipo+".jpg");
                    if(img == null){
                        iconoChico = "recursoDesconocido.jpg";
                    }else{
                        // Keeps only the last path segment of the resource URL, so an image found
                        // at .../img_iconochico/3.jpg gives the icon "3.jpg".
                        iconoChico = img.getFile().substring(img.getFile().lastIndexOf("/")+1);
                    }
                    recurso.setIconoChico(iconoChico);
                }
            }            
            
            
            return resultado;

        }catch(EscuelaRequestException e){
            // The request exception gets its own message so the caller can tell an unreachable
            // server from other failures.
            log.error("El replicador no responde"+ e);
            error = true;
            errorMsg = "El servidor no responde";
            return null;
        }catch(Exception e){
            log.error("Error en busqueda avanzada escuela command."+e);
            error = true;
            errorMsg = "Ha ocurrido un error";
            return null;
        }        
    }
    
    /**
     * Adds only the criteria that are non-null. For example, palabra "agua" with pagina 2 gives
     * {palabra=agua, pagina=2}, and the other keys are absent.
     */
    private Map<String, String> armarParametros(){
        Map<String,String> parametros = new HashMap<String,String>();
        if(palabra!= null) parametros.put("palabra", palabra);
        if(temaId!= null) parametros.put("tema", temaId);
        if(etiquetaId!= null) parametros.put("etiqueta", etiquetaId);
        if(tipoEducativoId!= null) parametros.put("tipoEducativo", tipoEducativoId);
        if(cantidadResultados!= null) parametros.put("cantidadResultados", cantidadResultados);
        // pagina is the only non-String criterion, so it is converted to text here.
        if(pagina!= null) parametros.put("pagina", String.valueOf(pagina));
        
        return parametros;
    }
    
    public RequestEscuelaRepository getRequestRepository()
    {
        return requestRepository;
    }

    public void setRequestRepository( RequestEscuelaRepository requestRepository )
    {
        this.requestRepository = requestRepository;
    }

    public String getPalabra()
    {
        return palabra;
    }

    public void setPalabra( String palabra )
    {
        this.palabra = palabra;
    }

    public String getTemaId()
    {
        return temaId;
    }

    public void setTemaId( String temaId )
    {
        this.temaId = temaId;
    }

    public String getEtiquetaId()
    {
        return etiquetaId;
    }

    public void setEtiquetaId( String etiquetaId )
    {
        this.etiquetaId = etiquetaId;
    }

    public String getTipoEducativoId()
    {
        return tipoEducativoId;
    }

    public void setTipoEducativoId( String tipoEducativoId )
    {
        this.tipoEducativoId = tipoEducativoId;
    }

    public String getCantidadResultados()
    {
        return cantidadResultados;
    }

    public void setCantidadResultados( String cantidadResultados )
    {
        this.cantidadResultados = cantidadResultados;
    }

    public Long getPagina()
    {
        return pagina;
    }

    public void setPagina( Long pagina )
    {
        this.pagina = pagina;
    }
    
    public String getZonaTitulo()
    {
        return zonaTitulo;
    }

    public void setZonaTitulo( String zonaTitulo )
    {
        this.zonaTitulo = zonaTitulo;
    }

    public String getTituloResultado()
    {
        return tituloResultado;
    }

    public void setTituloResultado( String tituloResultado )
    {
        this.tituloResultado = tituloResultado;
    }

    public String getTemaDescripcion()
    {
        return temaDescripcion;
    }


    public void setTemaDescripcion( String temaDescripcion )
    {
        this.temaDescripcion = temaDescripcion;
    }

    public String getTipoEducativoDescripcion()
    {
        return tipoEducativoDescripcion;
    }

    public void setTipoEducativoDescripcion( String tipoEducativoDescripcion )
    {
        this.tipoEducativoDescripcion = tipoEducativoDescripcion;
    }

    public boolean getError()
    {
        return error;
    }

    public void setError( boolean error )
    {
        this.error = error;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg( String errorMsg )
    {
        this.errorMsg = errorMsg;
    }

    public String getEtiquetaDescripcion()
    {
        return etiquetaDescripcion;
    }

    public void setEtiquetaDescripcion( String etiquetaDescripcion )
    {
        this.etiquetaDescripcion = etiquetaDescripcion;
    }

    public String getTituloResultadoReducido()
    {
        return tituloResultadoReducido;
    }

    public void setTituloResultadoReducido( String tituloResultadoReducido )
    {
        this.tituloResultadoReducido = tituloResultadoReducido;
    }
}
