/*
 * Starts a resource download and answers with a JSON code telling the client whether it began,
 * plus the user name and the download id. handle passes the session to the DescargarRecursoCommand
 * from createCommandBean, executes it, and picks the code from the logged user and the command's
 * result. It adds the user to the session when none is there. Codes 100 and 1001 mark an expired
 * session and a missing login; otherwise the portal's own code is forwarded.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.AbstractGeneralResult;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;
import com.sylatix.educar.desktop.online.application.DescargarRecursoCommand;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class DescargarRecursoController
    extends AbstractEducarCommandController {

    private static Logger log =
        LoggerFactory.getLogger(DescargarRecursoController.class);
    /**
     * Code sent when the portal gave no JSON answer or when no download id was produced.
     */
    private static final Integer RECURSO_INEXISTENTE = 3;
    private ImportarArchivoCommand importarCommand;
    private LocalHelper localHelper;

    @Override
    protected ModelAndView handle(
        final HttpServletRequest request,
        final HttpServletResponse response,
        final Object command,
        final BindException errors) throws Exception {

        JSONObject jsonResult = new JSONObject();

        response.setContentType("application/json;charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");

        DescargarRecursoCommand descargarCommand =
            (DescargarRecursoCommand) command;

        HttpSession sesion = request.getSession();
        descargarCommand.setSesion(sesion);
        AbstractGeneralResult result = descargarCommand.execute();

        // The user is read whatever the result, so a failed download with a logged user still
        // reaches the branch that reports the portal's message.
        Usuario usuario = descargarCommand.getRequest().getLoguedUser();

        // A requested session id that is no longer valid means the session expired. Codes are
        // appended, so the body holds {"codigo":[100]}.
        if ((usuario == null)
        	&& (request.getRequestedSessionId() != null)
        	&& !request.isRequestedSessionIdValid()) {

        	jsonResult.append("codigo", 100);
            jsonResult.append("usuario", null);
            
            log.info("descargar archivo: la sesion expiro");
        } else {
        	if (usuario == null) {
        		jsonResult.append("codigo", 1001);
            	jsonResult.append("usuario", null);
            	log.info("descargar archivo: usuario no logueado");
            } else {
            	Usuario usuarioEnSesion =
            			(Usuario) sesion.getAttribute("usuario");
            	
            	// Only a missing session user is filled in; an existing one is left as it is.
            	if (usuarioEnSesion == null) {
            		this.localHelper.agregarUsuarioALaSesion(sesion, usuario);
            	}

            	// sin respuesta del portal el resultado no trae json
            	jsonResult.append("codigo", result.getJsonResult() == null ? RECURSO_INEXISTENTE : result
                    .getJsonResult().get("codigo"));
            	// Just before this, the code falls back to RECURSO_INEXISTENTE when the result
            	// carries no JSON.
            	jsonResult.append("usuario", usuario.getNombreUsuario());

                if (result.hasError()) {
                    // Without portal JSON, the command's own message is used instead.
                    jsonResult.append("mensaje", result.getJsonResult() == null ? result.getMessage() : result
                            .getJsonResult().get("mensaje"));
                } else {
                	// A download id of zero or less means no download started, so the forwarded
                	// code is replaced by RECURSO_INEXISTENTE. Removing the key first keeps a
                	// single value in the array. descargaId is set with put, so it is a plain
                	// number rather than an array.
                	if (descargarCommand.getDescargaId() > 0) {
                		jsonResult.put("descargaId", descargarCommand.getDescargaId());
                	} else {
                		jsonResult.remove("codigo");
                		jsonResult.append("codigo", RECURSO_INEXISTENTE);
                        jsonResult
                        .append("mensaje",
                            "No se pudo iniciar la descarga, por favor, "
                                + "intentalo m&aacute;s tarde");
                	}                    
                }
            }
          
        }

        response.getWriter().write(jsonResult.toString());
        response.getWriter().close();

        return null;
    }

    @Override
    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract DescargarRecursoCommand createCommandBean();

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
