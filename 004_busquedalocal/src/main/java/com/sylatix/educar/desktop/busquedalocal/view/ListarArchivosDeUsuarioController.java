/*
 * Answers a request for the user's files with JSON instead of a rendered page. The command from
 * the subclass is executed, and each returned Archivo becomes an object with titulo, tipo, path
 * and id. The array is written straight to the response writer, and handle returns null so Spring
 * MVC resolves no view.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.desktop.busquedalocal.application.ArchivosDeUsuarioCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

public abstract class ListarArchivosDeUsuarioController extends AbstractCommandController{
	    
	private List<Archivo> misArchivos;

	@Override
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
            BindException errors) throws Exception {

		ArchivosDeUsuarioCommand archivosDeUsuarioCommand = (ArchivosDeUsuarioCommand)command;
			
		// The list is held in a local, so the misArchivos property keeps whatever its setter last
		// received.
		List<Archivo> misArchivos = archivosDeUsuarioCommand.execute();
		
		JSONArray jsonArray = new JSONArray();
		// An empty list yields "[]"; a null list from execute would throw a NullPointerException
		// at this loop.
		for(Archivo archivo: misArchivos){
		    
		    JSONObject jsonObject = new JSONObject();
		    jsonObject.put("titulo",archivo.getTitulo());
		    jsonObject.put("tipo", archivo.getTipo());
		    // The JSON key is "path", but its value comes from getDireccion.
		    jsonObject.put("path", archivo.getDireccion());
		    jsonObject.put("id", archivo.getId());
		    jsonArray.put(jsonObject);
		}
		
		// The content type is set before getWriter, so the writer uses the UTF-8 charset named
		// here.
		response.setContentType("application/x-json;charset=UTF-8");
		jsonArray.write(response.getWriter());
		
	// A null ModelAndView tells Spring MVC the response has already been written.
	return null;
	}

	
	
	@Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

  
    protected abstract ArchivosDeUsuarioCommand createCommandBean();


	public List<Archivo> getMisArchivos() {
		return misArchivos;
	}



	public void setMisArchivos(List<Archivo> misArchivos) {
		this.misArchivos = misArchivos;
	}

	
	
}
