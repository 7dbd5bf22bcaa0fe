/*
 * Lists resources as JSON, capped at 25 entries. Each result becomes a {titulo, id} object. When
 * the loop reaches the 25th entry it stops and adds a "masResultados" marker. The object written
 * to the response holds the entries under "recursos". handle returns null, so no view is rendered.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.application.ListarRecursosCommand;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

public abstract class ListarRecursosController extends AbstractCommandController{

    

	@Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

		ListarRecursosCommand recursosDeUsuarioCommand = (ListarRecursosCommand)command;
			
		List<Recurso> resultado = recursosDeUsuarioCommand.execute();
		JSONArray recursosJson = new JSONArray();
		JSONObject resultadoJson = new JSONObject();
		// i counts the entries already added. It is checked after adding, so at most 25 are kept.
		int i = 0;
		for(Recurso recurso: resultado){
		    i++;
		    JSONObject jsonObject = new JSONObject();
		    jsonObject.put("titulo",recurso.getTitulo());
		    jsonObject.put("id", recurso.getId());
		    recursosJson.put(jsonObject);
		    // The check runs after the 25th entry is added and does not look ahead. With exactly
		    // 25 results the marker is still set; with 24 it is not.
		    if (i==25) {
                // JSONObject.append stores the value wrapped in a JSON array, so the client
                // receives masResultados as ["true"], a string inside an array.
                resultadoJson.append("masResultados", "true");
                break;
            }
		}
		// append wraps here too, so "recursos" arrives as an array whose single element is the
		// array of resources, i.e. [[{...},{...}]].
		resultadoJson.append("recursos", recursosJson);
		
		response.setContentType("application/x-json;charset=UTF-8");
		resultadoJson.write(response.getWriter());
		
	return null;
	}

	
	
	@Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

  
    protected abstract ListarRecursosCommand createCommandBean();


	
	
}
