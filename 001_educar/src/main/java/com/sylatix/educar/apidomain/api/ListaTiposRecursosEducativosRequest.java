/*
 * Gets the list of educational resource types for the site and returns it in a
 * ListaTiposRecursosEducativosResult. It first looks for a copy in GlobalContext under
 * Constants.GLOBAL_TIPO_RECURSOS. Only when that is missing does it call the service and let the
 * result parse the JSON. ListaTiposRecursosEducativosResult.parsear stores a successfully parsed
 * list back into GlobalContext, so later requests skip the network.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaTiposRecursosEducativosRequest extends AbstractGeneralRequest {

    private static String urlServicio = UrlRepository.getUrl("urlListarTipoRecursosEducativos");

    private static Logger log = LoggerFactory.getLogger(ListaTiposRecursosEducativosRequest.class);

    private final Map data = new LinkedHashMap();

    public ListaTiposRecursosEducativosRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
        super(url + urlServicio, clientConfigurator, sitioId, appName, privateKey);
        // The body is built once here, so every ejecutar sends the same site id given at
        // construction.
        data.put("sitio_id", getSitioId());
    }

    @Override
    public ListaTiposRecursosEducativosResult ejecutar() {

        ListaTiposRecursosEducativosResult resultado = new ListaTiposRecursosEducativosResult();

        // This is an unchecked cast: whatever is stored under this key is treated as a
        // TipoEducativo list, and null means nothing has been cached yet.
        List<TipoEducativo> tiposEducativos = (List<TipoEducativo>) GlobalContext.getInstance().get(Constants.GLOBAL_TIPO_RECURSOS);

        if (tiposEducativos == null) {

            Client cliente = getCliente();

            try {
                JSONObject jsonResult = cliente.callRestService(data);
                resultado.setJsonResult(jsonResult);
            } catch (Exception e) {
                log.error("El servidor no responde a la lista de tipos educativos");
                resultado.setError(true);
                resultado.setMessage(e.getMessage());
                // Returning here skips parsing, so a failed call leaves the list on the result
                // null.
                return resultado;
            }
            log.info("Se obtuvieron los tipos educativos correctamente");
            resultado.parsearResultado();

        } else {

            log.info("Se cargaron los tipos educativos desde el contexto");
            resultado.setListaTiposEducativos(tiposEducativos);
        }

        return resultado;
    }
}
