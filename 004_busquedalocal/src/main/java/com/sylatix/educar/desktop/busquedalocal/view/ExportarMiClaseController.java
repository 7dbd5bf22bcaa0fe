/*
 * Executes a class export command and answers with the respuestaExportarMiClase view carrying its
 * success flag. getCommand gets a fresh command from createCommandBean for the base controller to
 * bind.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ExportarMiClaseCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller para controlar la exportación de mi clase
 */
public abstract class ExportarMiClaseController extends AbstractEducarCommandController {

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    ExportarMiClaseCommand exportarCommand = (ExportarMiClaseCommand)command;
    Boolean exito = exportarCommand.execute();
    ModelAndView mav = new ModelAndView("respuestaExportarMiClase");
    mav.addObject("exito", exito);
    
    if (!exito){          
      // On failure the command's message only decides whether a view is rendered: null means no
      // view. Otherwise a fixed Spanish error text goes into the model under mensaje instead of
      // the command's own message.
      if (exportarCommand.getMensajeRespuesta()==null){
        return null;
      }
      mav.addObject("mensaje", "Se produjo un error al exportar la clase");
    }
    return mav;
  } 

  @Override
  protected Object getCommand(final HttpServletRequest request) {
    return createCommandBean();
  }
  
  /**
   * Creates the command bean.
   * 
   * @return The command.
   */
  protected abstract ExportarMiClaseCommand createCommandBean();
}
