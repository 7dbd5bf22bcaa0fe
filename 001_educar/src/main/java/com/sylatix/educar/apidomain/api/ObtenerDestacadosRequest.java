/*
 * Requests destacados download data through the authenticated base class. ejecutarAuthenticated
 * posts the inherited parameter map and passes the JSON reply to an ObtenerDestacadosResult for
 * parsing.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerDestacadosRequest extends AbstractGeneralAuthenticatedRequest<ObtenerDestacadosResult> {

    private static String url = UrlRepository.getUrl("urlObtenerDestacados");
    private static Logger log = LoggerFactory.getLogger(ObtenerDestacadosRequest.class);

    public ObtenerDestacadosRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
            String privateKey) {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
        // Stores the bare base URL apart from the full endpoint URL handed to super.
        this.setUrlRepositorio(baseUrl);
    }

    @Override
    public ObtenerDestacadosResult ejecutarAuthenticated() {
        ObtenerDestacadosResult resultado = new ObtenerDestacadosResult();
        try {
            resultado.setJsonResult(this.getCliente().callRestService(this.getData()));
        } catch (Exception e) {
            log.error("El servidor no responde para obtener el catalogo - Error: " + e.getMessage());
            // On any exception the result is flagged with the exception message and returned
            // unparsed.
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            return resultado;
        }
        resultado.parsearResultado();
        return resultado;
    }
    
}
