/*
 * Asks the server for the current versions of its services through the authenticated base class.
 * It posts the inherited parameter map and parses the reply into an ObtenerVersionServicioResult.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerVersionServicioRequest extends AbstractGeneralAuthenticatedRequest<ObtenerVersionServicioResult> {
    private static String url = UrlRepository.getUrl("urlgetVersionesServicios");
    private static Logger log = LoggerFactory.getLogger(ObtenerVersionServicioRequest.class);

    public ObtenerVersionServicioRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId,
            String appName, String privateKey) 
    {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
        // Stores the bare base URL separately from the full endpoint URL given to super.
        this.setUrlRepositorio(baseUrl);
    }

    @Override
    public ObtenerVersionServicioResult ejecutarAuthenticated() {
        ObtenerVersionServicioResult resultado = new ObtenerVersionServicioResult();
        try {
            resultado.setJsonResult(this.getCliente().callRestService(this.getData()));
        } catch (Exception e) {
            // Any exception flags the result with its message and returns before parsing.
            log.error("El servidor no responde - Error: " + e.getMessage());
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            return resultado;
        }
        resultado.parsearResultado();
        return resultado;
    }

}
