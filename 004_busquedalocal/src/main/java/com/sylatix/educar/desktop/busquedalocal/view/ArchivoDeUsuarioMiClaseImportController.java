/*
 * Handles a multipart upload: it parses the request into file items, hands them to the import
 * command and redirects according to the outcome. On success it goes to the class editor when the
 * command reports a claseId, and otherwise to the detail page of the imported archivo. On failure
 * it goes back to the start page. The command comes from the subclass through createCommandBean.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ImportarArchivoDeUsuarioMiClaseCommand;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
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
public abstract class ArchivoDeUsuarioMiClaseImportController extends AbstractEducarCommandController{

	private List	fileItemsList;  
	private ArrayList<Long> camposCheckbox = new ArrayList<Long>();

	private Logger log = LoggerFactory.getLogger(ImportarRecursoController.class);
	
	protected ModelAndView handle(HttpServletRequest request, 
									  HttpServletResponse response, 
									  Object command, 
									  BindException errors) throws Exception {
		ImportarArchivoDeUsuarioMiClaseCommand importarArchivoDeUsuarioCommand = (ImportarArchivoDeUsuarioMiClaseCommand) command;
								
		// Items are parsed with the default size threshold and temporary folder of
		// DiskFileItemFactory.
		DiskFileItemFactory factory = new DiskFileItemFactory();  
		factory.setDefaultCharset("UTF-8"); // los campos del formulario llegan en UTF-8, como las paginas
		ServletFileUpload upload = new ServletFileUpload(factory);  		
		
		// parseRequest reads the request body stream, so the body can be parsed only once per
		// request.
		List fileItemsList = upload.parseRequest(request);
		
		importarArchivoDeUsuarioCommand.setFileItemsList(fileItemsList);
		
		Boolean resultCommand = importarArchivoDeUsuarioCommand.execute();
		
		ModelAndView mav;
		if(resultCommand){
			
			Long claseId = importarArchivoDeUsuarioCommand.getClaseId();
			// For example, claseId 7 and nuevaClase true give
			// redirect:editarMiClase.do?id=7&nuevaClase=true.
			if(claseId!=null)
				mav = new ModelAndView ("redirect:editarMiClase.do?id="+claseId+"&nuevaClase="+importarArchivoDeUsuarioCommand.getNuevaClase()); 
			else{
				
				// Without a claseId the command must expose the archivo it stored, or this line
				// throws a NullPointerException.
				Long idArchivo = importarArchivoDeUsuarioCommand.getArchivo().getId();
				
				mav = new ModelAndView ("redirect:detalleDeArchivo.do?id="+idArchivo);
				mav.addObject("archivo", importarArchivoDeUsuarioCommand.getArchivo());					
				 
			}
		}
		else
		{
			mav = new ModelAndView ("redirect:inicio.do");
		}
		return mav;
	}
	
	//Implementación para el command
	protected Object getCommand(HttpServletRequest request) {			
		return createCommandBean();
	}
	
	//Creación el command
	protected abstract ImportarArchivoDeUsuarioMiClaseCommand createCommandBean();
	
}
