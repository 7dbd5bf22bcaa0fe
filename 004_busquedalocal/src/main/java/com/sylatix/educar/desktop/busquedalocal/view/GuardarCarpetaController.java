/*
 * Creates a folder through a command and answers the AJAX caller with JSON written straight to the
 * response. handle executes the command and builds a JSON object that holds the new folder id and
 * name on success, or nothing on failure. It then returns null so that no view is rendered.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.GuardarCarpetaCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller para permitir guardar carpetas a través de ajax
 */
public abstract class GuardarCarpetaController extends AbstractEducarCommandController {

  private static Logger log = LoggerFactory.getLogger(GuardarCarpetaController.class);

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    GuardarCarpetaCommand guardarCarpetaCommand = (GuardarCarpetaCommand)command;
    
    Long resultado = guardarCarpetaCommand.execute();
    JSONObject jsonResult = new JSONObject();    
    
    if (null != resultado){
      log.info("id de la carpeta: " + resultado);
      // append wraps each value in a JSON array, so id 7 with name Mates gives
      // {"idCarpeta":[7],"nombreCarpeta":["Mates"]} rather than plain fields.
      jsonResult.append("idCarpeta", resultado);
      jsonResult.append("nombreCarpeta",guardarCarpetaCommand.getNombreCarpeta());
    }
    else {
      // With a null id the client receives an empty object {}.
      log.info("Error al crear la carpeta");
    }   

    response.setContentType("application/x-json;charset=UTF-8");
    response.getWriter().write(jsonResult.toString());
    response.getWriter().close();
    return null;  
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
  protected abstract GuardarCarpetaCommand createCommandBean();
}
