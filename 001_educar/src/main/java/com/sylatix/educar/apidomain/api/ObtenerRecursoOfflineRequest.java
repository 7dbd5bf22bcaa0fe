/*
 * Requests offline download data for one resource through the authenticated base class.
 * setRecursoId stores the id both in a field and in the inherited parameter map under rec_id.
 * ejecutarAuthenticated posts that map and parses the reply into an ObtenerRecursoOfflineResult,
 * so the id must be set before execution to be sent.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerRecursoOfflineRequest extends AbstractGeneralAuthenticatedRequest<ObtenerRecursoOfflineResult>
{
    private static String  url = UrlRepository.getUrl("urlObtenerRecursoOffline");
    private static Logger log = LoggerFactory.getLogger(ObtenerRecursoOfflineRequest.class);
    private Long recursoId;

    
    public ObtenerRecursoOfflineRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey)
    {
        super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
        this.setUrlRepositorio(baseUrl);
    }

    @Override
    public ObtenerRecursoOfflineResult ejecutarAuthenticated() {
        Client cliente = this.getCliente();
        ObtenerRecursoOfflineResult resultado = new ObtenerRecursoOfflineResult();
        try {
            resultado.setJsonResult(cliente.callRestService(this.getData()));
        } catch (Exception e) {
            // The log line includes the logged user's name and the resource id so a failed
            // download can be traced.
            log.error("El servidor no responde para Obtener un recurso offline - Usuario:" + this.getLoguedUser().getNombreUsuario() + " - Recurso id:" + this.getRecursoId() + " - Error: " + e.getMessage());
            resultado.setError(true);
            resultado.setMessage(e.getMessage());
            return resultado;
        }
        resultado.parsearResultado();
        return resultado;
    }

    public Long getRecursoId() {
        return recursoId;
    }

    public void setRecursoId(Long recursoId) {
        this.recursoId = recursoId;
        this.getData().put("rec_id", recursoId);
    }
}
