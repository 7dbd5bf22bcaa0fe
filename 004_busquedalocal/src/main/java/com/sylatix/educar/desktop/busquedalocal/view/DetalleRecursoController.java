/*
 * Shows the details of one resource together with folder and personal-label data gathered by the
 * same command. handle runs execute first and only afterwards reads the command's folder set and
 * label list. When a resource comes back it fills four model entries for the mostrarDetalleRecurso
 * view; otherwise it renders recursoInexistente. getCommand gives each request a command from
 * createCommandBean.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.MostrarDetalleRecursoCommand;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class DetalleRecursoController extends AbstractEducarCommandController {
  
  private static Logger log = org.slf4j.LoggerFactory.getLogger(DetalleRecursoController.class);

  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    ModelAndView mav;
    MostrarDetalleRecursoCommand displayCommand = (MostrarDetalleRecursoCommand) command;
    Recurso recurso = displayCommand.execute();
    // Both collections are read before the null check, so they are fetched even when no resource
    // is found and are then left unused.
    Set<Portafolio> carpetas = displayCommand.getCarpetas();
    List<EtiquetaPersonal> misEtiquetasPersonales = displayCommand.getEtiquetasPersonales();

    if (recurso != null) {
      mav = new ModelAndView("mostrarDetalleRecurso");
      mav.addObject("recurso", recurso);
      mav.addObject("carpetas", carpetas);      
      // carpetas holds the command's folder set, while carpetasPorRecurso holds only the folders
      // returned by the resource itself, so the view receives both lists separately.
      mav.addObject("carpetasPorRecurso", recurso.getPortafolios());
      mav.addObject("misEtiquetasPersonales", misEtiquetasPersonales);

    } else {
      mav = new ModelAndView("recursoInexistente");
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
  protected abstract MostrarDetalleRecursoCommand createCommandBean();
}
