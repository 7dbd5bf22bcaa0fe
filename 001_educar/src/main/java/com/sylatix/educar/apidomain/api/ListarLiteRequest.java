/*
 * Asks the lite listing service for full Recurso records and returns them in a ListarLiteResult.
 * The request body is the data map: callers may put a list of resource ids under the recursos key
 * with setRecursos, and ejecutar adds sitio_id before the call. The response's recursos array is
 * converted right here, so the result's own parsear is not used on this path. Any exception,
 * whether from the call, a missing array or the conversion, produces a result flagged as an error
 * that carries the exception's localized message.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListarLiteRequest extends
        AbstractGeneralRequest {
    static String url = UrlRepository.getUrl("urlListarLite");

    private static Logger log = LoggerFactory
            .getLogger(ListarLiteRequest.class);

    /**
     * The same key names the id list sent in the body and the array read from the response.
     */
    public static final String RECURSOS = "recursos";

    protected Map<String, Object> data = new HashMap<String, Object>();

    public ListarLiteRequest(String baseUrl, 
            IClienteHttp clientConfigurator, String sitioId, String appName,
            String privateKey) {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
    }

    /**
     * Constructor con un cliente ya creado
     * 
     * @param sitioId
     * @param appName
     * @param privateKey
     * @param client
     */
    public ListarLiteRequest(String sitioId, String appName,
            String privateKey, Client client) {
        super(sitioId, appName, privateKey, client);
    }

    @Override
    public ListarLiteResult ejecutar() {
        try {
            // Added on every call, so the site id is sent whichever constructor built the request.
            data.put("sitio_id", getSitioId());
            JSONObject jsonObject = this.getCliente().callRestService(data);
            JSONArray json_recursos = jsonObject.getJSONArray(RECURSOS);
            List<Recurso> recursoList = JSONConverter.getInstance()
                    .convert(json_recursos, Recurso.class);
            ListarLiteResult listarLiteResult = new ListarLiteResult();
            listarLiteResult.setRecursos(recursoList);
            return listarLiteResult;
        } catch (Exception exception) {
            log.error(exception.getLocalizedMessage());
            ListarLiteResult listarLiteResult = new ListarLiteResult();
            listarLiteResult.setError(true);
            listarLiteResult.setMessage(exception.getLocalizedMessage());
            return listarLiteResult;
        }
    }

    /**
     * Lista de id's
     * @return
     */
    public List<Long> getRecursos() {
        // Unchecked cast of whatever setRecursos stored; it returns null if nothing was set.
        return (List<Long>) data.get(RECURSOS);
    }

    public void setRecursos(List<Long> recursos) {
        data.put(RECURSOS, recursos);
    }

}
