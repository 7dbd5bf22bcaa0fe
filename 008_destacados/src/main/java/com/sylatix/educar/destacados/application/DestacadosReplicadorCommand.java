/*
 * Fetches featured resources from a remote school service and packs them into a DestacadosResult.
 * execute looks up the URL registered under obtenerDestacados, hands it to the
 * RequestEscuelaRepository, runs the EscuelaRequest, deserializes its JSON reply and copies the
 * first LoteDestacados batch into the result. Errors while running the request or parsing its
 * reply end in a result with an empty list.
 */
package com.sylatix.educar.destacados.application;

import com.sylatix.educar.apidomain.api.DestacadosResult;
import com.sylatix.educar.apidomain.domain.LoteDestacados;
import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.EscuelaRequest;
import com.sylatix.educar.replicador.commons.domain.RequestEscuelaRepository;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaListaGenerica;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;
import com.sylatix.katari.core.application.Command;

import java.util.ArrayList;

public class  DestacadosReplicadorCommand implements Command<DestacadosResult> {
    
    
    public RequestEscuelaRepository requestRepository;
    
    /**
     * Static, so every instance shares the value last written by execute.
     */
    private static String  urlEjecutar;

    @Override
    public DestacadosResult execute() {
        DestacadosResult cResult = new DestacadosResult();
        urlEjecutar = UrlEscuelaRepository.getEscuelaUrl("obtenerDestacados");
        // The URL is set on the repository before getEscuelaRequest is called, so the request is
        // built for this endpoint.
        this.requestRepository.setUrlEjecutar(urlEjecutar);
        
        EscuelaRequest request = this.getRequestRepository().getEscuelaRequest();
        
        ResultadoConsultaListaGenerica cResultadoPedido ;

        try {
            
            cResultadoPedido = (ResultadoConsultaListaGenerica) JsonSerializer.fromJson(request.ejecutar());
            
            // The response carries a single batch with the featured resources.
            LoteDestacados cLote = (LoteDestacados) cResultadoPedido.getListaResultados().get(0);
            
            cResult.setListaDestacado(cLote.getDestacados());
            // Count and flag both come from the batch size: three featured items give 3 and true,
            // and an empty batch gives 0 and false.
            cResult.setCantidadRecursosMostrar(cLote.getDestacados().size());
            cResult.setHayDestacados(cLote.getDestacados().size() >0);
            
        } catch (EscuelaRequestException e) {
            e.printStackTrace();
            cResult.setListaDestacado(new ArrayList<>());
        }
        catch (Exception ex)
        {
           cResult.setListaDestacado(new ArrayList<>());
           cResult.setCantidadRecursosMostrar(0);
           cResult.setHayDestacados(false);
        }
        
        return cResult;
    }

    public RequestEscuelaRepository getRequestRepository() 
    {
        return requestRepository;
    }

    public void setRequestRepository(RequestEscuelaRepository requestRepository) 
    {
        this.requestRepository = requestRepository;
    }
}
