/*
 * Sends a login call with the site id, user id and password, and returns a LoginResult. setUsuario
 * and setClave write both the fields and the body, so they must run before ejecutar. When the call
 * fails, the result carries the error and is not parsed. When it succeeds, the user name and
 * password are copied onto the result before parsearResultado.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginRequest extends AbstractGeneralRequest {

    private static String url = UrlRepository.getUrl("loginUrl");

    private static Logger log = LoggerFactory.getLogger(LoginRequest.class);

    private String usuario;

    private String clave;

    /**
     * Because this is a LinkedHashMap, insertion order is kept: if the setters run first, the body
     * lists usr_id, usr_pswd and then sitio_id.
     */
    private Map data = new LinkedHashMap();

    public LoginRequest(IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey, String baseUrl) {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
    }

    @Override
    public LoginResult ejecutar() {
        Client cliente = getCliente();
        data.put("sitio_id", getSitioId());
        LoginResult resultado = new LoginResult();
        try {
            JSONObject jsonResult = cliente.callRestService(data);
            resultado.setJsonResult(jsonResult);
        } catch (Exception e) {
            log.error("El servidor no responde al LOGIN");
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            // The early return keeps a failed call from reaching parsearResultado.
            return resultado;
        }

        resultado.setUserName(getUsuario());
        resultado.setClave(getClave());
        resultado.parsearResultado();
        return resultado;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
        data.put("usr_id", usuario);
    }

    public void setClave(String clave) {
        this.clave = clave;
        data.put("usr_pswd", clave);
    }

    private String getUsuario() {
        return this.usuario;
    }

    private String getClave() {
        return this.clave;
    }
}
