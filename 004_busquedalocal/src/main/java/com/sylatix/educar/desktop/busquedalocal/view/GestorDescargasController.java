package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.application.ListarDescargasCommand;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller del gestor de descargas.
 *
 */
public abstract class GestorDescargasController extends AbstractEducarCommandController {
  private static Logger log = LoggerFactory.getLogger(GestorDescargasController.class);
  /**
   * View name injected through setVista and passed unchanged to every ModelAndView, so it must be
   * set before the first request is handled.
   */
  private String vista;

  /*
   * (non-Javadoc)
   * 
   * @see com.sylatix.educar.commons.view.AbstractEducarCommandController#handle(javax.servlet.http.HttpServletRequest,
   * javax.servlet.http.HttpServletResponse, java.lang.Object, org.springframework.validation.BindException)
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    ListarDescargasCommand listarDescargasCommand = (ListarDescargasCommand)command;
    // The list from the command goes to the view as "descargas" without filtering or wrapping.
    List avanceResult = listarDescargasCommand.execute();

    ModelAndView mav = new ModelAndView(vista);
    mav.addObject("descargas", avanceResult);

    return mav;
  }

  @Override
  protected Object getCommand(HttpServletRequest request) {
    // The command object is supplied by the subclass factory and cast to ListarDescargasCommand in
    // handle.
    return createCommandBean();
  }

  /**
   * Creates the command bean.
   * 
   * @return The command.
   */
  protected abstract ListarDescargasCommand createCommandBean();

  /**
   * @return the vista
   */
  public String getVista() {
    return vista;
  }

  /**
   * El nombre con el cual se cargará la vista.
   * 
   * @param vista
   *          the vista to set
   */
  public void setVista(String vista) {
    this.vista = vista;
  }
}
