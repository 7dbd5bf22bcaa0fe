/*
 * Answers a request with the progress of active downloads as a JSON array. getCommand takes the
 * command from the subclass's createCommandBean. handle executes it, keeps only the entries whose
 * isActiva is true and writes their toJSON forms straight to the response.
 */
package com.sylatix.educar.desktop.importador.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.application.ListarDescargasCommand;
import com.sylatix.educar.desktop.importador.descargas.AvanceDescarga;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class ListarDescargasController extends AbstractEducarCommandController {

	private static Logger log = LoggerFactory.getLogger(ListarDescargasController.class);

    /**
     * Escribe en la respuesta, como JSON, el avance de las descargas activas.
     */
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {

        ListarDescargasCommand listarDescargasCommand = (ListarDescargasCommand) command;
        
        List<AvanceDescarga> avanceResult = listarDescargasCommand.execute();

        JSONArray resultadoJson = new JSONArray();
        
        for (AvanceDescarga avance: avanceResult) {
        	// Inactive entries are dropped, so an empty or fully finished list yields an empty
        	// JSON array.
        	if (avance.isActiva()){
        		resultadoJson.put(avance.toJSON());
        	}
        }
  		
        // The content type is set before getWriter is called so that the UTF-8 charset applies to
        // the writer.
        response.setContentType("application/x-json;charset=UTF-8");
        
        resultadoJson.write(response.getWriter());
		
		// Returning null tells Spring MVC that the response is already written, so no view is
		// rendered.
		return null;
    }

    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract ListarDescargasCommand createCommandBean();

}
