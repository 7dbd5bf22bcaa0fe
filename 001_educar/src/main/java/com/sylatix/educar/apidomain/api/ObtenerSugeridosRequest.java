/*
 * Requests the batch of suggested resources through the authenticated base class.
 * ejecutarAuthenticated posts the inherited parameter map and hands the JSON reply to an
 * ObtenerSugeridosResult for parsing.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerSugeridosRequest extends AbstractGeneralAuthenticatedRequest<ObtenerSugeridosResult> {
    
    private static String url = UrlRepository.getUrl("urlgetLoteSugeridos");
    private static Logger log = LoggerFactory.getLogger(ObtenerSugeridosRequest.class);
    
    public ObtenerSugeridosRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
            String privateKey) 
    {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
        // Keeps the bare base URL apart from the full endpoint URL passed to super.
        this.setUrlRepositorio(baseUrl);
    }

    @Override
    public ObtenerSugeridosResult ejecutarAuthenticated() 
    {
        ObtenerSugeridosResult resultado = new ObtenerSugeridosResult();
        try {
            resultado.setJsonResult(this.getCliente().callRestService(this.getData()));
        } catch (Exception e) {
            // Failures skip parsing and return with the exception message as the result's message.
            log.error("El servidor no responde para obtener los sugeridos - Error: " + e.getMessage());
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            return resultado;
        }
        resultado.parsearResultado();
        return resultado;
    }

}
