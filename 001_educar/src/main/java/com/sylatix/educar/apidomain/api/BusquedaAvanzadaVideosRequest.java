/*
 * Builds a video search. Parameters collect in an ordered map that starts with the site id, and
 * the expected fields are kept as a list under "fields". ejecutar passes that list to the result
 * before it sends the map and parses the reply. generarBusquedaNoticias points the shared client
 * at the general advanced-search endpoint, so it must run before ejecutar to take effect.
 */
package com.sylatix.educar.apidomain.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaAvanzadaVideosRequest extends AbstractGeneralRequest {

    /**
     * Static and settable through setUrl. The constructor reads it, so a change only affects
     * requests built afterwards.
     */
    private static String url = UrlRepository.getUrl("busquedaAvanzadaVideos");
    private String baseURL;
    private static Logger log = LoggerFactory.getLogger(BusquedaAvanzadaVideosRequest.class);

    private Map request = new LinkedHashMap();

    public BusquedaAvanzadaVideosRequest(IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey, String baseUrl) {
	super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	baseURL = baseUrl;
	// Added first so every request carries the site id, unless setRequest replaces the whole map.
	agregarParametro("sitio_id", getSitioId());
    }

    public List<String> camposParaLite() {
	List<String> parametrosRequeridos = new ArrayList<String>();
	parametrosRequeridos.add("rec_titulo");
	parametrosRequeridos.add("rec_descripcion");
	parametrosRequeridos.add("rec_small_icon_image_id");
	parametrosRequeridos.add("rec_medium_icon_image_id");
	parametrosRequeridos.add("etiquetas");
	parametrosRequeridos.add("rec_tipo_funcional_id");
	parametrosRequeridos.add("rec_fecha");
	parametrosRequeridos.add("rec_cant_descarga_video");
	return parametrosRequeridos;
    }

    public void agregarParametros(Map parametros) {
	getRequest().putAll(parametros);
    }

    protected void agregarParametro(String clave, String valor) {
	getRequest().put(clave, valor);
    }

    public void setTemaCanalId(Long temaCanalId) {
	// String.valueOf turns a null id into the text "null" instead of leaving the key out.
	agregarParametro("tema_canal_id", String.valueOf(temaCanalId));
    }

    public void agregarCamposLite() {
	agregarCamposEsperados(camposParaLite());
    }

    private void agregarCamposEsperados(List<String> camposEsperados) {
	getRequest().put("fields", camposEsperados);
    }

    public void agregarCampoEsperado(String campo) {
	List<String> campos;
	// Appends to an existing fields list or starts a new one. After agregarCamposLite, that list
	// is the fresh one built by camposParaLite.
	if (getRequest().containsKey("fields")) {
	    campos = (List) getRequest().get("fields");
	} else {
	    campos = new ArrayList<String>();
	}
	campos.add(campo);
	getRequest().put("fields", campos);
    }

    public void setLimite(int limite) {
	// limit and offset are stored as Integers, unlike the String values from the other setters.
	getRequest().put("limit", limite);
    }

    public void setOffset(int offset) {
	getRequest().put("offset", offset);
    }

    @Override
    public BusquedaAvanzadaVideosResult ejecutar() {
	BusquedaAvanzadaVideosResult resultado = new BusquedaAvanzadaVideosResult();

	try {
	    if (request.containsKey("fields")) {
		// Given to the result before the call so parsing maps only these fields. Without "fields",
		// the result keeps null.
		resultado.setCamposEsperados((List) request.get("fields"));
	    }
	    resultado.setJsonResult(getCliente().callRestService(getRequest()));
	} catch (Exception e) {
	    log.error("El servidor no responde a la consulta de temas");
	    resultado.setError(true);
	    resultado.setMessage(e.getMessage());
	    // Returns before parsing, so the result carries only the error flag and the message.
	    return resultado;
	}

	resultado.parsearResultado();
	return resultado;
    }

    public void setPalabra(String palabra) {
	agregarParametro("search_string", palabra);
    }

    public void setTipoEmisionId(Long tipoEmisionId) {
	agregarParametro("tipo_emision_id", String.valueOf(tipoEmisionId));
    }

    public static String getUrl() {
	return url;
    }

    public static void setUrl(String url) {
	BusquedaAvanzadaVideosRequest.url = url;
    }

    public Map getRequest() {
	return request;
    }

    public void setRequest(Map request) {
	this.request = request;
    }

    public void generarBusquedaNoticias() {
	getCliente().setUrl(baseURL + UrlRepository.getUrl("busquedaAvanzada"));
    }

}
