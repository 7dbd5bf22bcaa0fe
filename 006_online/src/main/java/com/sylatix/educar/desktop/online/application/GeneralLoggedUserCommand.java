/*
 * Base for commands that act on behalf of a user. execute first resolves the user: it takes the
 * "usuario" attribute of the HTTP session or, failing that, the user remembered by LocalHelper. It
 * then runs the subclass's ejecutarComando and logs success. Subclasses read the resolved user
 * through getUsuario and may keep their API request with setRequest. The session must be set
 * before execute, since it is read unconditionally.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.AbstractGeneralAuthenticatedRequest;
import com.sylatix.educar.apidomain.api.AbstractGeneralResult;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.katari.core.application.Command;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  Command que realiza los pasos comunes a todas
 *  aquellas que presupongan que el usuario está logueado.
 */
public abstract class GeneralLoggedUserCommand implements Command<AbstractGeneralResult> {

    private static Logger log = LoggerFactory.getLogger(
            GeneralLoggedUserCommand.class);

    private LocalHelper localHelper;

    private Usuario usuario;

    private AbstractGeneralAuthenticatedRequest request;

    private HttpSession sesion;

    @Override
    public AbstractGeneralResult execute() {
        Usuario usuarioDeSesion =  (Usuario) getSesion().getAttribute(
                "usuario");
        // The session user takes priority over the remembered one. If neither exists, usuario
        // keeps its earlier value, null unless setUsuario was called, and ejecutarComando must
        // cope with that.
        if (usuarioDeSesion != null) {
            setUsuario(usuarioDeSesion);
        } else {
            /*
             * Si no hay usuario en la sesión,
             * verifico si hay un usuario recordado.
             */
            Usuario usuarioRecordado = getLocalHelper().obtenerUsuarioRecordado();
            if (usuarioRecordado != null) {
                setUsuario(usuarioRecordado);
            }

        }
        // This runs even when no user was found. An error result is returned to the caller without
        // logging.
        AbstractGeneralResult result = ejecutarComando();
        if (!result.hasError()) {
            log.info("ejecucion exitosa");
        }
        return result;
    }

    public abstract AbstractGeneralResult ejecutarComando();

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setRequest(AbstractGeneralAuthenticatedRequest request) {
        this.request = request;
    }

    public AbstractGeneralAuthenticatedRequest getRequest() {
        return request;
    }

    /**
     * Subclasses such as PuedeVotarCommand and DescargarRecursoOfflineCommand override this pair
     * with their own field. execute then looks up the remembered user through the subclass's
     * helper.
     */
    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

    public HttpSession getSesion() {
        return sesion;
    }

    public void setSesion(HttpSession sesion) {
        this.sesion = sesion;
    }
}
