/*
 * Requests the site's themes, sending only sitio_id, and hands the reply to CanalResult, which
 * keeps the top-level ones as channels. A failed call returns an error result with the exception
 * message and no parsing.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CanalRequest extends AbstractGeneralRequest {
	private static String url = UrlRepository.getUrl("urlCanales");
	private static Logger log = LoggerFactory.getLogger(CanalRequest.class);
	
	public CanalRequest(String baseUrl,
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl+url,clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public CanalResult ejecutar(){
		Client cliente = getCliente();
		// A fresh map is built on each call, so repeated ejecutar calls send the same payload.
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("sitio_id",getSitioId());
		CanalResult resultado = new CanalResult() ;
		
		try {
		    resultado.setJsonResult(cliente.callRestService(data));
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de temas");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
		    return resultado;
		}
		resultado.parsearResultado();
		return resultado;
	}
}
