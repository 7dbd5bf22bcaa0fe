/*
 * Builds the most voted list in two steps and returns a MasVotadosResult. The most voted service
 * is called first, and up to cantidadRecursos ids are taken from the front of its recursos array.
 * buscarLite then asks the lite listing service, on the same client, for full records for those
 * ids. The ids and that response are set on the result, and parsing orders the records by the ids.
 * If either call or the conversion throws, the error result is returned before parsing.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obtiene la lista de recursos "Más votados"
 *
 */


public class MasVotadosRequest extends AbstractGeneralRequest {

    private static String url = UrlRepository.getUrl("urlMasVotados");

    private static Logger log = LoggerFactory.getLogger(MasDescargadosRequest.class);

    private static String urlBusqueda = UrlRepository.getUrl("urlListarLite");

    /**
     * Defaults to Constants.MAX_MAS_VOTADOS; setCantidadRecursos changes how many ids are kept.
     */
    private Integer cantidadRecursos = Constants.MAX_MAS_VOTADOS;

    private Map<Object, Object> data = new LinkedHashMap();

    /**
     * Kept so buscarLite can build the lite listing URL, because the URL given to super already
     * has the most voted path.
     */
    private String baseUrl;


    public MasVotadosRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
        this.baseUrl = baseUrl;
    }

    @Override
    public MasVotadosResult ejecutar() {

        Client cliente = getCliente();

        data.put("sitio_id", getSitioId());

        MasVotadosResult resultado = new MasVotadosResult();

        try {
            JSONObject jsonResult = cliente.callRestService(data);

            List<Recurso> lista = JSONConverter.getInstance().convert(jsonResult.getJSONArray("recursos"), Recurso.class);

            ArrayList<Long> listaIds = new ArrayList<Long>();

            // The smaller of the limit and the record count bounds the loop. For example, a limit
            // of 5 with 8 records keeps the first 5 ids.
            int count = Math.min(getCantidadRecursos(), lista.size());
            for (int recursoIndex = 0; recursoIndex < count; recursoIndex++) {
                listaIds.add(lista.get(recursoIndex).getId());
            }

            jsonResult = buscarLite(listaIds);

            // Must be set before parsearResultado, since the result orders its records by this
            // list.
            resultado.setLista(listaIds);
            resultado.setJsonResult(jsonResult);

        } catch (Exception e) {
            log.error("El servidor no responde a la consulta de novedades");
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            return resultado;
        }
        resultado.parsearResultado();
        return resultado;
    }

    public JSONObject buscarLite(ArrayList<Long> listaIds) throws Exception {

        Client cliente = getCliente();

        // Changes the shared client's URL, so getCliente later returns a client aimed at the lite
        // listing service.
        cliente.setUrl(this.baseUrl + urlBusqueda);

        data.put("sitio_id", getSitioId());
        // sitio_id is already in the map from ejecutar; this adds the id list for the lite lookup.
        data.put("recursos", listaIds);

        try {
            return cliente.callRestService(data);
        } catch (Exception e) {
            log.error("El servidor no responde a la consulta de novedades");
            throw e;
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public Integer getCantidadRecursos() {
        return this.cantidadRecursos;
    }

    public void setCantidadRecursos(Integer cantidadRecursos) {
        this.cantidadRecursos = cantidadRecursos;
    }
}
