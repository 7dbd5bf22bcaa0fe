package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.BorrarArchivoCommand;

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
public abstract class BorrarArchivoController extends AbstractEducarCommandController{

	protected ModelAndView handle(HttpServletRequest request, 
									  HttpServletResponse response, 
									  Object command, 
									  BindException errors) throws Exception {
		
		BorrarArchivoCommand borrarCommand = (BorrarArchivoCommand) command;
		
		Boolean resultado = borrarCommand.execute();
		
		// Read after execute and added whatever the result, so the view gets the id even when
		// deletion failed.
		Long idRecursoABorrar = borrarCommand.getIdRecurso();
		
		ModelAndView mav = new ModelAndView ("borrarRecurso");
		
		mav.addObject("borroRecurso", resultado);
		
		// Lets the view tell a failure caused by the resource being assigned to a class.
		mav.addObject("asignadoAClase", borrarCommand.isRecursoAsignadoClase());
		
		mav.addObject("idRecurso", idRecursoABorrar);
		
		return mav;
		
	}
	
	//Implementación para el command
	protected Object getCommand(HttpServletRequest request) {			
		return createCommandBean();
	}
		
	//Creación el command
	protected abstract BorrarArchivoCommand createCommandBean();
	
}
