/*
 * Logs a user into the online service with the user name and clave given. On success it writes the
 * session attributes that other commands read, among them "usuario", "loginToken" and
 * "recordarme". When recordarme is true, LocalHelper first removes the remembered user and then
 * stores a new one with this login's token. GeneralLoggedUserCommand falls back to that stored
 * user when the session has none. appname, privateKey and sitioId are only held and exposed;
 * execute does not read them.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.LoginRequest;
import com.sylatix.educar.apidomain.api.LoginResult;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.katari.core.application.Command;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginCommand implements Command<LoginResult>{

    private String usuario;

    private String clave;

    /**
     * Defaults to false because execute unboxes it in an if. A null set through setRecordarme
     * makes that if throw a NullPointerException after a successful login.
     */
    private Boolean recordarme = false;

    private String appname;

    private String privateKey;

    private String sitioId;

    private RequestRepository requestRepository;

    /**
     * Helper de cosas varias.
     */
    private LocalHelper localHelper;

    private HttpSession session;

    private static Logger log =
            LoggerFactory.getLogger(LoginCommand.class);

    @Override
    public LoginResult execute() {
        LoginRequest request = getRequestRepository().getLoginRequest();
        request.setClave(clave);
        request.setUsuario(getUsuario());
        LoginResult resultado = request.ejecutar();
        // On error nothing is written to the session or to local storage, so a failed login leaves
        // any earlier session attributes in place.
        if (!resultado.hasError()) {
            getSession().setAttribute("usuario", resultado.getUsuario());
            getSession().setAttribute("loginToken",
                    resultado.getLoginToken());
            getSession().setAttribute("recordarme", getRecordarme());
            getSession().setAttribute("contrasenia", getClave());
            if (getRecordarme()) {
                localHelper.eliminarUsuarioRecordado();
                // The remembered Usuario is built from the user name typed in the form rather than
                // from the Usuario returned by the API, together with the token from this login.
                Usuario recordarUsuario = new Usuario();
                recordarUsuario.setNombreUsuario(usuario);
                recordarUsuario.setClave(clave);
                recordarUsuario.setLoginToken(resultado.getLoginToken());
                localHelper.recordarSesionDeUsuario(recordarUsuario);
            }
        }
        return resultado;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getSitioId() {
        return sitioId;
    }

    public void setSitioId(String sitioId) {
        this.sitioId = sitioId;
    }

    public RequestRepository getRequestRepository() {
        return requestRepository;
    }

    public void setRequestRepository(RequestRepository requestRepository) {
        this.requestRepository = requestRepository;
    }

    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

    public Boolean getRecordarme() {
        return recordarme;
    }

    public void setRecordarme(Boolean valor) {
        this.recordarme = valor;
    }

    public HttpSession getSession() {
        return session;
    }

    public void setSession(HttpSession session) {
        this.session = session;
    }
}
