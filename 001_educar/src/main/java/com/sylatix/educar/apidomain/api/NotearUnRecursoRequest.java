/*
 * Builds and sends a request that attaches a note to a resource. The constructor seeds a parameter
 * map with the site id, and the setters add the resource id, note text, login token and user id
 * under fixed keys. ejecutar then posts the map through the client and wraps the JSON answer in a
 * NotearUnRecursoResult. The setters must run before ejecutar, because the map is read only at
 * call time.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotearUnRecursoRequest extends AbstractGeneralRequest
{
    /**
     * Endpoint path, read once when the class loads; the constructor appends it to the caller's
     * base URL.
     */
    private static String url = UrlRepository.getUrl("urlAgregarUnaNota");
    private static Logger log = LoggerFactory.getLogger(NotearUnRecursoRequest.class);
    private String baseUrl;
    private Map      data;
    
    public NotearUnRecursoRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) 
    {
        super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
        this.setBaseUrl(baseUrl);
        // Insertion-ordered map, so parameters keep the order they were put in, with sitio_id
        // always first.
        this.setData(new LinkedHashMap());
        getData().put("sitio_id", getSitioId());
    }

    public void setBaseUrl(String baseUrl) 
    {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() 
    {
        return baseUrl;
    }
    
    public void setData(Map data) 
    {
        this.data = data;
    }

    public Map getData() 
    {
        return data;
    }
    
    public void setRecursoId(Long recId) 
    {
        getData().put("rec_id", recId);
    }
    
    public void setTextoNota(String nota) 
    {
        getData().put("nota_cuerpo", nota);
    }
    
    public void setLoginToken(String loginToken) 
    {
        getData().put("login_token", loginToken);
    }

    public void setUsuario(String usrId)
    {
        getData().put("usr_id", usrId);
    }
    
    public NotearUnRecursoResult ejecutar()
    {
        Client cliente = getCliente();
        NotearUnRecursoResult resultado = new NotearUnRecursoResult();
        try {
            resultado.setJsonResult(cliente.callRestService(getData()));
        } catch (Exception e) {
            // On any exception the result is flagged and returned at once, so parsearResultado
            // runs only after a successful call.
            resultado.setError(true);
            resultado.setMessage("El servidor no responde a la consulta de notear recurso");
            log.warn("El servidor no responde a la consulta de notear recurso, " + e.getMessage());
            return resultado;
        } 
        resultado.parsearResultado();
        return resultado;
    }
}
