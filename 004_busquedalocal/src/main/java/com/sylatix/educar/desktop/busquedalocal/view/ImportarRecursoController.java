/*
 * Imports a resource from a multipart upload in chained steps, then redirects to its detail page
 * or shows an error view. handle parses the form items into the request command and executes it.
 * On success it passes the resulting resource id to an injected ImportarArchivoCommand, runs it,
 * and then uses an injected AsignarCarpetaCommand once per checked folder. Both injected commands
 * are held in controller fields set through setters rather than created per request. A failed
 * first step, or a null result from any folder assignment, leads to the importarRecursoError view.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.AsignarCarpetaCommand;
import com.sylatix.educar.desktop.busquedalocal.application.ImportarRecursoCommand;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controller para controlar la importación de archivo
 */
public abstract class ImportarRecursoController extends AbstractEducarCommandController {

  private ImportarArchivoCommand importarCommand;
  private AsignarCarpetaCommand asignarCommand;
  private Boolean exito;
  private List fileItemsList;
  private ArrayList<Long> camposCheckbox = new ArrayList<Long>();
  private Long idRecurso;

  /**
   * {@inheritDoc}
   */
  @Override
  protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
    final Logger log = LoggerFactory.getLogger(ImportarRecursoController.class);    
    ImportarRecursoCommand importarRecursoCommand = (ImportarRecursoCommand)command;        
    DiskFileItemFactory factory = new DiskFileItemFactory();
    ServletFileUpload upload = new ServletFileUpload(factory);
    List fileItemsList = upload.parseRequest(request);        
    importarRecursoCommand.setFileItemsList(fileItemsList);
    ModelAndView mav = null;
    Long idRecurso = null;
    
    Boolean exito = importarRecursoCommand.execute();

    if (exito){
      ImportarArchivoCommand importarCommand = getImportarCommand();
      AsignarCarpetaCommand asignarCommand = getAsignarCommand();
      // The id goes from the first command to the second, and idRecurso is read back from the
      // second after execute, so the redirect uses the id as the import command leaves it.
      importarCommand.setRecursoId(importarRecursoCommand.getIdRecurso());
      importarCommand.execute();
      idRecurso = importarCommand.getRecursoId();
      // The resource id is set once; only the folder id changes between iterations of the loop
      // below.
      asignarCommand.setId(idRecurso);
      ArrayList<Long> camposCheckbox = importarRecursoCommand.getCamposCheckbox();
      for(Iterator iterador = camposCheckbox.listIterator();iterador.hasNext(); ){          
        Long id = (Long) iterador.next();          
        asignarCommand.setCarpetaSelect(id);                    
        Recurso recurso = asignarCommand.execute();
        // The first null result stops the loop and switches the outcome to the error view, after
        // folders earlier in the list have already been processed. With no checked folders the
        // loop does nothing and success stands.
        if (null == recurso) {exito = false;break;}          
      }
    }

    if(exito) {

      // For example, idRecurso 15 gives redirect:verDetalleRecurso.do?id=15.
      mav = new ModelAndView("redirect:verDetalleRecurso.do?id=" + idRecurso);
    } else {
      mav = new ModelAndView("importarRecursoError");
    }
    return mav;
  } 

  @Override
  protected Object getCommand(HttpServletRequest request) {
    return createCommandBean();
  }

  /**
   * Creates the command bean.
   * 
   * @return The command.
   */
  protected abstract ImportarRecursoCommand createCommandBean();

  /**
   * Gets the importar command.
   *
   * @return the importar command
   */
  public ImportarArchivoCommand getImportarCommand() {
    return importarCommand;
  }

  /**
   * Sets the importar command.
   *
   * @param importarCommand the new importar command
   */
  public void setImportarCommand(ImportarArchivoCommand importarCommand) {
    this.importarCommand = importarCommand;
  }

  /**
   * Gets the asignarCommand.
   *
   * @return the asignarCommand
   */
  public AsignarCarpetaCommand getAsignarCommand() {
    return asignarCommand;
  }

  /**
   * Sets the asignar command.
   *
   * @param asignarCommand the asignarCommand to set
   */
  public void setAsignarCommand(AsignarCarpetaCommand asignarCommand) {
    this.asignarCommand = asignarCommand;
  }
}
