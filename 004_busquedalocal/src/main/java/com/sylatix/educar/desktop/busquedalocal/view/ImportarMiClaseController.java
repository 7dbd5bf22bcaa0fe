/*
 * Imports a class from a multipart upload and redirects to the imported class or back to the start
 * page. handle parses the request into form items, gives them to the command and executes it. It
 * then copies optional messages and not-imported flags from the command into the model. getCommand
 * supplies the command from the subclass's createCommandBean.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ImportarMiClaseCommand;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller para controlar la importación de archivo
 */
public abstract class ImportarMiClaseController extends AbstractEducarCommandController {

  private List fileItemsList;

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    ImportarMiClaseCommand importarMiClaseCommand = (ImportarMiClaseCommand)command;        
    DiskFileItemFactory factory = new DiskFileItemFactory();
    ServletFileUpload upload = new ServletFileUpload(factory);
    List fileItemsList = upload.parseRequest(request);        
    importarMiClaseCommand.setFileItemsList(fileItemsList);
    ModelAndView mav;

    Boolean resultado = importarMiClaseCommand.execute();

    if(resultado) {
      mav = new ModelAndView("redirect:detalleDeMiClase.do?id=" + importarMiClaseCommand.getClase().getId());
      mav.addObject("miClase", importarMiClaseCommand.getClase()); 
      // !"".equals is true for a null message, so a null message is still added; only an empty
      // string is skipped.
      if (!"".equals(importarMiClaseCommand.getMensaje()))
      {
        mav.addObject("mensajeDeClase", importarMiClaseCommand.getMensaje());
      }            
      
      if (importarMiClaseCommand.getListaArchivosNoImportados() != null)
      {
        // Each list becomes a boolean rather than the list itself, true only if it has at least
        // one entry. For example, two skipped files give archivosNoImportados=true. A null list
        // adds no entry at all.
        mav.addObject("archivosNoImportados", (importarMiClaseCommand.getListaArchivosNoImportados().size() > 0) );
      }            
      
      if (importarMiClaseCommand.getListaRecursosNoImportados() != null)
      {
        mav.addObject("recursosNoImportados", (importarMiClaseCommand.getListaRecursosNoImportados().size() > 0) );
      }            
 
    } else {
      // Failure still forwards the command's message, when it is not empty, alongside the
      // redirect.
      mav = new ModelAndView("redirect:inicio.do");
      if (!"".equals(importarMiClaseCommand.getMensaje()))
      {
        mav.addObject("mensajeDeClase", importarMiClaseCommand.getMensaje());
      }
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
  protected abstract ImportarMiClaseCommand createCommandBean();
}
