/*
 * Adds resources to a portfolio through AuthenticatedRequest. setPortafolioId and setRecursos
 * write into the inherited parameter map under the public key constants. ejecutar posts that map
 * and stores the raw JSON reply in a PortafolioAddRecursosResult.
 */
package com.sylatix.educar.apidomain.api;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioAddRecursosRequest extends AuthenticatedRequest {

    public static final String PORTAFOLIO_ID = "portafolio_id";
    public static final String RECURSOS = "recursos";
    
    private static String url = UrlRepository.getUrl("urlAgregarRecursoAlPortafolio");
    private static Logger log = LoggerFactory.getLogger(PortafolioAddRecursosRequest.class);
    
    public PortafolioAddRecursosRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
            String privateKey) {
        super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
    }

    @Override
    public PortafolioAddRecursosResult ejecutar() {
        try {
            JSONObject jsonObject = getCliente().callRestService(getData());
            // parsearResultado is not called, so the result carries only the raw JSON and callers
            // read the reply themselves.
            PortafolioAddRecursosResult portafolioAddRecursosResult = new PortafolioAddRecursosResult();
            portafolioAddRecursosResult.setJsonResult(jsonObject);
            return portafolioAddRecursosResult;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            PortafolioAddRecursosResult portafolioAddRecursosResult = new PortafolioAddRecursosResult();
            portafolioAddRecursosResult.setError(true);
            portafolioAddRecursosResult.setMessage(e.getLocalizedMessage());
            return portafolioAddRecursosResult;    
        }
    }

    public void setPortafolioId(String portafolioId){
        getData().put(PORTAFOLIO_ID, portafolioId);
    }

    public void setRecursos(String[] recursos) {
        // The array itself goes into the map, not a joined string; calling again replaces the
        // previous array.
        getData().put(RECURSOS, recursos);
    }

}
