/*
 * Handles a request to download a resource for offline use and answers with a JSON body written
 * straight to the response. It runs the download command with the HTTP session, then sorts the
 * caller into one of three cases: expired session, not logged in, or logged in. Only a logged-in
 * caller whose command reported no error gets the resource id handed to a shared import command.
 * The reply carries codigo and usuario, plus mensaje on failure.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.AbstractGeneralResult;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;
import com.sylatix.educar.desktop.online.application.DescargarRecursoOfflineCommand;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador para la descarga de recursos offline.
 */
public abstract class DescargarRecursoOfflineController extends
        AbstractEducarCommandController {

    private static Logger log = LoggerFactory
            .getLogger(DescargarRecursoOfflineController.class);

    /**
     * One import command instance is injected and shared by every request, which is why its use
     * below is synchronized.
     */
    private ImportarArchivoCommand importarCommand;

    private LocalHelper localHelper;

    /**
     * {@inheritDoc}
     */
    @Override
    protected ModelAndView handle(final HttpServletRequest request,
            final HttpServletResponse response, final Object command,
            final BindException errors) throws Exception {

        JSONObject jsonResult = new JSONObject();
        response.setContentType("application/json;charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        DescargarRecursoOfflineCommand descargarCommand = 
                (DescargarRecursoOfflineCommand) command;

        HttpSession sesion = request.getSession();
        descargarCommand.setSesion(sesion);
        AbstractGeneralResult result = descargarCommand.execute();
        Usuario usuario = descargarCommand.getRequest().getLoguedUser();
        
        // A session id sent by the client that the container no longer accepts means the session
        // timed out (codigo 100), as opposed to never having logged in (codigo 1001 below).
        if (usuario == null && (request.getRequestedSessionId() != null) 
                && !request.isRequestedSessionIdValid()) {
            jsonResult.append("codigo", 100);
            jsonResult.append("usuario", null);
            log.info("descargar archivo: la session expiro");  
        } else if (usuario == null) {
            jsonResult.append("codigo", 1001);
            jsonResult.append("usuario", null);
            log.info("descargar archivo: usuario no logueado");  
        } else {
            // Copies the logged user into the session only when the session does not hold one yet.
            Usuario usuarioEnSesion = (Usuario) sesion
                    .getAttribute("usuario");
            if (usuarioEnSesion == null) {            		
                localHelper.agregarUsuarioALaSesion(sesion, usuario);
            }
            // sin respuesta del portal el resultado no trae json
            jsonResult.append("codigo", result.getJsonResult() == null ? 3 : result.getJsonResult().get("codigo"));
            jsonResult.append("usuario", usuario.getNombreUsuario());
        
            if (result.hasError()) {
                // The portal's own mensaje is preferred; without a JSON reply the command's
                // message is used instead.
                jsonResult.append("mensaje", result.getJsonResult() == null ? result.getMessage() :
                        result.getJsonResult().get("mensaje"));
            } else { 
                try {
                    // Setting the id and executing must happen together under the lock; otherwise
                    // two concurrent downloads could overwrite each other's id before the import
                    // runs.
                    synchronized (importarCommand) {
                        importarCommand.setRecursoId(
                                descargarCommand.getRecursoId());
                        importarCommand.execute();
                    }
                } catch (Exception e) {
                    String msg = "Error al importar el recurso, el recurso"
                        + " esta corrupto o no sigue el formato estandar";
                    // Removing first matters because append on an existing key adds to its array,
                    // which would send [code, 1002] instead of [1002].
                    jsonResult.remove("codigo");
                    jsonResult.append("codigo", 1002);
                    jsonResult.append("mensaje", msg);
                    log.error(msg);
                }
            }                    
        }
                
        // The body is written and closed here, and null is returned so Spring renders no view.
        response.getWriter().write(jsonResult.toString());
        response.getWriter().close();

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    /**
     * Metodo para crear un Command. Tiene que ser implementado por cada clase
     * que extienda esta.
     * 
     * @return El Command Bean.
     */
    protected abstract DescargarRecursoOfflineCommand createCommandBean();

    public ImportarArchivoCommand getImportarCommand() {
        return importarCommand;
    }

    public void setImportarCommand(
            final ImportarArchivoCommand importarCommand) {
        this.importarCommand = importarCommand;
    }

    public LocalHelper getLocalHelper() {
        return localHelper;
    }

    public void setLocalHelper(final LocalHelper localHelper) {
        this.localHelper = localHelper;
    }

}
