/*
 * Opens an address in an external browser: the subclass supplies the command bean through
 * createCommandBean, and handle executes it. When includeLoginToken is on, handle first appends
 * the session's login token and user to the command's URL. No view is rendered.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.AbrirBrowserExternoCommand;
import com.sylatix.katari.core.application.Command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class AbrirBrowserExternoController
        extends AbstractEducarCommandController {

    private static Logger log = LoggerFactory
            .getLogger(AbrirBrowserExternoController.class);

    /**
     * Defaults to false, so the URL passes through unchanged unless this is configured.
     */
    private Boolean includeLoginToken = false;

    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException errors) throws Exception {

        AbrirBrowserExternoCommand abrirBrowserCommand =
                (AbrirBrowserExternoCommand) command;

        // request.getSession() creates a session if none exists. A missing loginToken or usuario
        // attribute is concatenated into the URL as the text null.
        if (getIncludeLoginToken()) {
            HttpSession sesion = request.getSession();
            abrirBrowserCommand.setUrl(abrirBrowserCommand.getUrl()
                    + "?flag=true&login_token="
                    + sesion.getAttribute("loginToken") + "&usr_id="
                    + sesion.getAttribute("usuario"));
        }

        abrirBrowserCommand.execute();

        // A null ModelAndView tells Spring the request is fully handled, so no view is rendered.
        return null;
    }

    @Override
    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract Command<Void> createCommandBean();

    public Boolean getIncludeLoginToken() {
        return includeLoginToken;
    }

    public void setIncludeLoginToken(Boolean includeLoginToken) {
        this.includeLoginToken = includeLoginToken;
    }

}
