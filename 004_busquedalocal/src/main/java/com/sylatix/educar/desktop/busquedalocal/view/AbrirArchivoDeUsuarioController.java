package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.AbrirArchivoDeUsuarioCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Esta clase forma parte de la capa de presentación. 
 * 
 * Se encarga de ejecutar el command correspondiente, que
 * es creado por la subclase.
 */
public abstract class AbrirArchivoDeUsuarioController extends AbstractEducarCommandController{
	
	/**
	 * The command must be the type returned by createCommandBean, or the cast throws
	 * ClassCastException.
	 */
	protected ModelAndView handle(HttpServletRequest request, 
									  HttpServletResponse response, 
									  Object command, 
									  BindException errors) throws Exception {
		
		AbrirArchivoDeUsuarioCommand abrirArchivoDeUsuarioCommand = (AbrirArchivoDeUsuarioCommand) command;
		
		abrirArchivoDeUsuarioCommand.execute();
		
		// A null ModelAndView tells Spring MVC to render no view, so any response must come from
		// the command.
		return null;
	}
	
	//Implementación para el command
	protected Object getCommand(HttpServletRequest request) {			
		return createCommandBean();
	}
	
	//Creación del command
	protected abstract AbrirArchivoDeUsuarioCommand createCommandBean();
}
