package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.BorrarArchivoDeUsuarioCommand;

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
public abstract class BorrarArchivoDeUsuarioController extends AbstractEducarCommandController{
	
	protected ModelAndView handle(HttpServletRequest request, 
									  HttpServletResponse response, 
									  Object command, 
									  BindException errors) throws Exception {
		
		BorrarArchivoDeUsuarioCommand borrarArchivoDeUsuarioCommand = (BorrarArchivoDeUsuarioCommand) command;
		
		Boolean resultado = borrarArchivoDeUsuarioCommand.execute();
		
		// The view always gets "borroArchivo". The file id is added only on success, as the
		// comment below says.
		ModelAndView mav = new ModelAndView("borrarArchivo");
		
		mav.addObject("borroArchivo", resultado);
		
		//Verifico si se borro el archivo correctamente, en caso contrario el modelo no tendrá el id del mismo
		if(resultado)
			mav.addObject("idArchivo", borrarArchivoDeUsuarioCommand.getArchivo().getId());
		
		return mav;
		
	}
	
	//Implementación para el command
	protected Object getCommand(HttpServletRequest request) {			
		return createCommandBean();
	}
		
	//Creación el command
	protected abstract BorrarArchivoDeUsuarioCommand createCommandBean();
	
}
