/*
 * Executes a resource export command and reports the result through the respuestaExportar view.
 * The view is created before the command runs, and getCommand supplies the command from the
 * subclass's createCommandBean.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.ExportarRecursoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller para controlar la exportación de Recurso
 */
public abstract class ExportarRecursoController extends AbstractEducarCommandController {

  private static Logger log = LoggerFactory.getLogger(ExportarRecursoController.class);

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {    
    ModelAndView mav = new ModelAndView("respuestaExportar");    
    ExportarRecursoCommand exportarCommand = (ExportarRecursoCommand)command;
    Boolean exito = exportarCommand.execute();
    mav.addObject("exito", exito);
    
    // Failure with a null message returns null and drops the prepared view, so nothing is
    // rendered. Failure with a message passes the command's own text as mensaje. Success leaves
    // only exito in the model.
    if (!exito){          
      if (exportarCommand.getMensajeRespuesta()==null){
        return null;
      }
      mav.addObject("mensaje", exportarCommand.getMensajeRespuesta());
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
  protected abstract ExportarRecursoCommand createCommandBean();
}
