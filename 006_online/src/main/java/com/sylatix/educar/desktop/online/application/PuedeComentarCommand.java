/*
 * Tells whether the HTTP session belongs to a logged-in user by passing it to
 * LocalHelper.verificarUsuarioLogueado and returning the Usuario it gives back. Both the helper
 * and the session must be set before execute.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.katari.core.application.Command;

import javax.servlet.http.HttpSession;

public class PuedeComentarCommand implements Command<Usuario>{

    /**
     * Helper de cosas varias.
     */
    private LocalHelper localHelper;

    private HttpSession sesion;

    @Override
    public Usuario execute() {
        return getLocalHelper().verificarUsuarioLogueado(sesion);
    }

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
