/*
 * Loads a class record for editing and renders either the edit page or a not-found page. It uses
 * the same DetalleMiClaseCommand as the detail controller, but targets the miClase view and also
 * passes two flags from the command. getCommand obtains the command from the subclass's
 * createCommandBean so it can be bound before handle runs it.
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
 * Editar mi clase controller.
 */
public abstract class EditarMiClaseController extends AbstractEducarCommandController {
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    final Logger log = LoggerFactory.getLogger(EditarMiClaseController.class);
    ModelAndView mav;
    DetalleMiClaseCommand detalleMiClaseCommand = (DetalleMiClaseCommand)command;
    Clase miClase = detalleMiClaseCommand.execute();
    
    if(miClase != null) {
      //se muestra la vista de mi clase para editar
      mav = new ModelAndView("miClase");
      mav.addObject("miClase", miClase);
      // Both flags are read from the command after execute, so they carry whatever state execute
      // left on it; the view gets them as agregadoNuevoArchivo and nuevaClase.
      mav.addObject("agregadoNuevoArchivo", detalleMiClaseCommand.isAgregadoNuevoArchivo());
      mav.addObject("nuevaClase", detalleMiClaseCommand.isNuevaClase());
    } else {
      //si  no existe la clase solicitada se muestra la vista correspondiente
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
