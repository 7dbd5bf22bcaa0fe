package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.BorrarCarpetaRecursoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Esta clase forma parte de la capa de presentación. 
 * 
 * Se encarga de ejecutar el command correspondiente, que
 * es creado por la subclase.
 */
public abstract class BorrarCarpetaRecursoController extends AbstractEducarCommandController {
	
	private static Logger log = LoggerFactory.getLogger(BorrarCarpetaRecursoController.class);
	
	protected ModelAndView handle(HttpServletRequest request, 
							  HttpServletResponse response, 
							  Object command, 
							  BindException errors) throws Exception {
	
		BorrarCarpetaRecursoCommand borrarCarpetaRecursoCommand = (BorrarCarpetaRecursoCommand) command;
		
		// execute must return a non-null Recurso, or building the redirect throws
		// NullPointerException.
		Recurso recurso = borrarCarpetaRecursoCommand.execute();
				
		// Redirecting means a browser reload asks for the detail page instead of repeating the
		// folder removal.
		return new ModelAndView ("redirect:verDetalleRecurso.do?id="+recurso.getId());
	}
	
	//Implementación para el command
	protected Object getCommand(HttpServletRequest request) {			
		return createCommandBean();
	}

	//Creación de los commands
	protected abstract BorrarCarpetaRecursoCommand createCommandBean();
}
