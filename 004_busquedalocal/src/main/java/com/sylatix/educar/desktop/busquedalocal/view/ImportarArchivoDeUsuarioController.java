/*
 * Accepts a multipart upload of a user file, hands the parsed form items to an import command, and
 * redirects according to the outcome. handle parses the request itself with Commons FileUpload
 * before executing the command, which is given the list of items through setFileItemsList. On
 * success it redirects to the detail page of the imported file; on failure it redirects to the
 * start page.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ImportarArchivoDeUsuarioCommand;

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
 * Controller para controlar la importación de archivo
 */
public abstract class ImportarArchivoDeUsuarioController extends AbstractEducarCommandController {

  private Boolean exito;
  private List fileItemsList;
  private ArrayList<Long> camposCheckbox = new ArrayList<Long>();

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    final Logger log = LoggerFactory.getLogger(ImportarRecursoController.class);    
    ImportarArchivoDeUsuarioCommand importarArchivoDeUsuarioCommand = (ImportarArchivoDeUsuarioCommand)command;
    DiskFileItemFactory factory = new DiskFileItemFactory();        
    factory.setDefaultCharset("UTF-8"); // los campos del formulario llegan en UTF-8, como las paginas
    ServletFileUpload upload = new ServletFileUpload(factory);
    // parseRequest consumes the request body, so it must run before anything else reads the input
    // stream. Items above the factory's size threshold are kept in temporary files.
    List fileItemsList = upload.parseRequest(request);        
    importarArchivoDeUsuarioCommand.setFileItemsList(fileItemsList);
    ModelAndView mav;

    Boolean exito = importarArchivoDeUsuarioCommand.execute();

    if(exito) {
      Long idArchivo = importarArchivoDeUsuarioCommand.getArchivo().getId();
      // The file id is put in the redirect URL, so id 42 gives redirect:detalleDeArchivo.do?id=42.
      mav = new ModelAndView("redirect:detalleDeArchivo.do?id=" + idArchivo);
      mav.addObject("archivo", importarArchivoDeUsuarioCommand.getArchivo());
    } else {
      mav = new ModelAndView("redirect:inicio.do");
    }
    return mav;
  } 

  @Override
  protected Object getCommand(HttpServletRequest request) {
    return createCommandBean();
  }

  /**
   * Creates the command bean.
   * 
   * @return The command.
   */
  protected abstract ImportarArchivoDeUsuarioCommand createCommandBean();
}
