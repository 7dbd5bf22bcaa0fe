/*
 * Looks up a class record through a command and renders either its detail page or a not-found
 * page. The subclass supplies the command via createCommandBean, and getCommand returns it for the
 * base controller to bind from the request. handle then executes it and branches on a null result.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.DetalleMiClaseCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Detalle de mi clase controller.
 */
public abstract class DetalleMiClaseController extends AbstractEducarCommandController {
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    final Logger log = LoggerFactory.getLogger(DetalleMiClaseController.class);
    ModelAndView mav;
    DetalleMiClaseCommand detalleMiClaseCommand = (DetalleMiClaseCommand)command;
    Clase miClase = detalleMiClaseCommand.execute();
    
    if(miClase != null) {
      mav = new ModelAndView("detalleMiClase");
      // The class is exposed to the detalleMiClase view under the model key miClase, so renaming
      // the key means changing that view as well.
      mav.addObject("miClase", miClase);
    } else {
      // Reached only when execute returns null without throwing.
      mav = new ModelAndView("miClaseInexistente");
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
  protected abstract DetalleMiClaseCommand createCommandBean();
}
