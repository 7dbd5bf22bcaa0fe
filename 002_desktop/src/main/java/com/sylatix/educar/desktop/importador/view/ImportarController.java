/*
 * Spring MVC command controller that runs a batch import. getCommand obtains the command from the
 * createCommandBean factory method that a subclass supplies, and handle casts it to
 * ImportarBatchCommand, executes it and renders the "importar" view.
 */
package com.sylatix.educar.desktop.importador.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.application.ImportarBatchCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class ImportarController extends AbstractEducarCommandController {

    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
        
        ImportarBatchCommand importarCommand = (ImportarBatchCommand)command;
        importarCommand.execute();
        // The view is built only after execute returns, so the import finishes within the request.
        return new ModelAndView("importar");
    }

    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract ImportarBatchCommand createCommandBean();

}
