/*
 * Fetches a user's profile data. ejecutar puts the site id and the token from setLoginToken into
 * the parameter map, posts it, and parses the reply into an ObtenerInformacionUsuarioResult.
 * Parsing runs inside the try block, so an exception thrown while parsing is caught as well.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerInformacionUsuarioRequest extends AbstractGeneralRequest {
    private static String url = UrlRepository.getUrl("urlGetUsuarioData");
    private static Logger log = LoggerFactory.getLogger(ObtenerInformacionUsuarioRequest.class);
    private String loginToken;
    private Map    data = new LinkedHashMap();
    
    public ObtenerInformacionUsuarioRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
        super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
    }

    @Override
    public ObtenerInformacionUsuarioResult ejecutar() {
        Client cliente = this.getCliente();
        this.data.put("sitio_id", this.getSitioId());
        // The token field is read only at call time; if it was never set, null goes into the map.
        this.data.put("login_token", this.getLoginToken());
        ObtenerInformacionUsuarioResult resultado = new ObtenerInformacionUsuarioResult();
        try {
            resultado.setJsonResult(cliente.callRestService(this.data));
            resultado.parsearResultado();
        } catch (Exception e) {
            log.error("El servidor no responde al servicio Informacion de Usuario : " + e.getMessage());
            resultado.setError(true);
            // The user-facing message is a fixed apology; the technical cause appears only in the
            // log.
            resultado.setMessage("Disculpe las molestias, por el momento no se puede atender su solicitud");
        }
        return resultado;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
