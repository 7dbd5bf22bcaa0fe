/*
 * Runs an image export command and reports its outcome through the respuestaExportarImagen view.
 * The command comes from the subclass's createCommandBean via getCommand. handle reads the
 * command's success flag and, on failure, its response message.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ExportarImagenCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller para controlar la exportación de la imagen
 */
public abstract class ExportarImagenController extends AbstractEducarCommandController {

  private Boolean exito;

  private static Logger log = LoggerFactory.getLogger(ExportarImagenController.class);

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    ModelAndView mav = null;
    ExportarImagenCommand exportarImagenCommand = (ExportarImagenCommand)command;
    Boolean exito = exportarImagenCommand.execute();        
    mav = new ModelAndView("respuestaExportarImagen");
    mav.addObject("exito", exito);
    
    if (!exito){          
      // A failed export with no message returns null, so no view is rendered. With a message, the
      // same view receives it under the key respuesta, alongside exito set to false.
      if (exportarImagenCommand.getMensajeRespuesta()==null){
        return null;
      }
      mav.addObject("respuesta", exportarImagenCommand.getMensajeRespuesta());
    }
    return mav;
  } 

  @Override
  protected Object getCommand(final HttpServletRequest request) {
    return createCommandBean();
  }

  
  //Creates the command bean 
  protected abstract ExportarImagenCommand createCommandBean();
}
