/*
 * Runs a download command bound from the request and renders no view. Subclasses supply the
 * command instance through createCommandBean, which getCommand hands to the base controller for
 * binding; handle then casts it back and executes it.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.DescargarArchivoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Descargar archivo controller.
 */
public abstract class DescargarArchivoController extends AbstractEducarCommandController {
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    DescargarArchivoCommand descargarCommand = (DescargarArchivoCommand)command;
    descargarCommand.execute();
    // A null ModelAndView tells Spring MVC that the request is already handled, so no view is
    // resolved afterwards.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object getCommand(HttpServletRequest request) {
    return createCommandBean();
  }
  
  /**
   * Creates the command bean.
   * 
   * @return The command.
   */
  protected abstract DescargarArchivoCommand createCommandBean();
}
