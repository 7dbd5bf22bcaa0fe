/*
 * Sends a logout call carrying the site id and login token, and returns a LogoutResult. setToken
 * must run before ejecutar, which copies the token into the body at call time; if no token was
 * set, null goes in under login_token.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoutRequest extends AbstractGeneralRequest {

    private static String url = UrlRepository.getUrl("logoutUrl");

    private static Logger log = LoggerFactory.getLogger(LogoutRequest.class);

    private String token;

    private Map data = new LinkedHashMap();

    public LogoutRequest(IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey, String baseUrl) {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
    }

    @Override
    public LogoutResult ejecutar() {
        Client cliente = getCliente();
        data.put("sitio_id", getSitioId());
        data.put("login_token", this.token);

        LogoutResult resultado = new LogoutResult();
        try {
            JSONObject jsonResult = cliente.callRestService(data);
            resultado.setJsonResult(jsonResult);
            // Parsing sits inside the try, so a parse failure is handled the same way as a server
            // that does not answer.
            resultado.parsearResultado();
        } catch (Exception e) {
            log.error("El servidor no responde al LOGOUT : " + e.getMessage());
            resultado.setError(true);
            // The exception text goes only to the log; the caller sees this fixed message.
            resultado.setMessage("Disculpe las molestias, por el momento no se puede atender su solicitud");
        }
        return resultado;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
