/*
 * Logs the user out. It removes the user and login token from any existing session, clears the
 * remembered user through LocalHelper and invalidates the session; no view is rendered.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.desktop.online.support.LocalHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controlador de logout.
 */
public class LogoutController extends AbstractController {

    private LocalHelper localHelper;

    /**
     * {@inheritDoc}
     *
     * @see org.springframework.web.servlet.mvc.AbstractController
     *          #handleRequestInternal(javax.servlet.http.HttpServletRequest, 
     *          javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ModelAndView handleRequestInternal(
            final HttpServletRequest request,
            final HttpServletResponse response) {
    
        // getSession(false) avoids creating a session just to clear attributes from it.
        HttpSession sesionActual = request.getSession(false);
        if (sesionActual != null) {
            sesionActual.removeAttribute("usuario");
            sesionActual.removeAttribute("loginToken");
        }
        localHelper.eliminarUsuarioRecordado();
        // getSession() here creates a session when none existed, so invalidate always has one to
        // act on.
        request.getSession().invalidate();

        return null;
    }

    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    public void setLocalHelper(LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

}
