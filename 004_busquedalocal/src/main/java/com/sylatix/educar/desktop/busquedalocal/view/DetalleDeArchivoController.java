/*
 * Loads one file record through a command and picks the page that shows it. getCommand takes a
 * fresh command from the subclass's createCommandBean for the base controller to bind from the
 * request. handle executes it and chooses between the detail view and a not-found view, depending
 * on whether a file came back.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.DetalleDeArchivoCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Detalle de archivo controller.
 */
public abstract class DetalleDeArchivoController extends AbstractEducarCommandController {
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    final Logger log = LoggerFactory.getLogger(DetalleDeArchivoController.class);
    ModelAndView mav;
    DetalleDeArchivoCommand detalleDeArchivoCommand = (DetalleDeArchivoCommand)command;
    // A null result is the only case that leads to the archivoInexistente view; no exception is
    // caught here, so failures in execute propagate to the base controller.
    Archivo archivoDeUsuario = detalleDeArchivoCommand.execute();
    
    if(archivoDeUsuario != null) {
      mav = new ModelAndView("detalleArchivoDeUsuario");
      mav.addObject("archivo", archivoDeUsuario);
    } else {
      mav = new ModelAndView("archivoInexistente");
    }
    return mav;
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
  protected abstract DetalleDeArchivoCommand createCommandBean();
}
