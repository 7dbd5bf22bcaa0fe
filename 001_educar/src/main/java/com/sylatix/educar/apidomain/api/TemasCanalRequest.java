/*
 * Asks the service for the channel topic tree. ejecutar sends only the site id to the base URL
 * plus the "urlCanales" path and returns a TemasCanalResult holding the response JSON, or the
 * error flag and message when the call throws.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pide al sitio los temas de cada canal.
 * 
 */
public class TemasCanalRequest extends AbstractGeneralRequest {

    /**
     * Resolved once, when the class loads, and shared by every instance.
     */
    private static String url = UrlRepository.getUrl("urlCanales");
    private static Logger log = LoggerFactory.getLogger(TemasCanalRequest.class);

    /**
     * Constructor.
     * 
     * @param clientConfigurator
     *            un {@link IClienteHttp}
     */
    public TemasCanalRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
            String privateKey) {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
    }

    @Override
    public TemasCanalResult ejecutar() {
        Client cliente = this.getCliente();
        // A new map is built on each call, so every ejecutar sends only sitio_id.
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("sitio_id", this.getSitioId());
        TemasCanalResult resultado = new TemasCanalResult();

        try {
            resultado.setJsonResult(cliente.callRestService(data));
        } catch (Exception e) {
            log.error("El servidor no responde a la consulta de temas");
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            // Returning here skips parsearResultado, since there is no response to parse.
            return resultado;
        }

        resultado.parsearResultado();
        return resultado;
    }

}
