/*
 * Runs a local refresh command, then redirects the browser to inicio.do in the same web
 * application. The command comes from the subclass's createCommandBean through getCommand.
 */
package com.sylatix.educar.desktop.importador.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.application.RefreshCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class RefreshController extends AbstractEducarCommandController {

	private static Logger log = LoggerFactory.getLogger(RefreshController.class);

    /**
     * Ejecuta el refresco local y redirige a la pagina de busqueda local.
     */
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {

        RefreshCommand refreshCommand = (RefreshCommand) command;
        refreshCommand.execute();
        
		// The absolute URL is rebuilt from the request's scheme, host, port and context path. The
		// port is always written, even when it is the default, and the context path keeps the
		// redirect inside this application.
		String redirectURL = request.getScheme() + "://"
				+ request.getServerName() + ":" + request.getServerPort()
				+ request.getContextPath() + "/inicio.do";
		log.info("Refresco local: redireccionando a URL: " + redirectURL);

		// The "redirect:" prefix makes Spring send a client-side redirect instead of rendering a
		// view.
		return new ModelAndView("redirect:" + redirectURL);
    }

    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract RefreshCommand createCommandBean();

}
