package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.desktop.busquedalocal.application.ArchivosDeUsuarioCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

/**
 * Esta clase forma parte de la capa de presentación. 
 * 
 * Se encarga de controlar el llamado a otros find para poder obtener
 * los resultados correspondientes del usuario. Para ello crea al command
 * correspondiente.
 */
public abstract class ArchivosDeUsuarioController extends AbstractCommandController{

	private List<Archivo> misArchivos;
	
	/**
	 * AbstractCommandController binds request parameters onto the command from getCommand before
	 * calling this.
	 */
	protected ModelAndView handle(HttpServletRequest request, 
									  HttpServletResponse response, 
									  Object command, 
									  BindException errors) throws Exception {
		
		ArchivosDeUsuarioCommand archivosDeUsuarioCommand = (ArchivosDeUsuarioCommand) command;
		
		//Obtengo los archivos
		List<Archivo> misArchivos =  archivosDeUsuarioCommand.execute();
		
		//Creo el modelo y envio los archivos
		ModelAndView mav = new ModelAndView ("misArchivos");
		
		// Si se hizo una búsqueda enviar la palabra buscada a la vista
		if(archivosDeUsuarioCommand.getPalabraBuscada()!=null)
			mav.addObject("palabraBuscada", archivosDeUsuarioCommand.getPalabraBuscada());
		
		mav.addObject("archivos", misArchivos); 
				
		return mav;
	}
	
	//Implementación para el command
	protected Object getCommand(HttpServletRequest request) {			
		return createCommandBean();
	}
	
	//Creación el command
	protected abstract ArchivosDeUsuarioCommand createCommandBean();
	
}
