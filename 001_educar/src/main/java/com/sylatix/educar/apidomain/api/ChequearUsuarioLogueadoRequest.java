/*
 * Asks the service about a login token. setLoginToken puts the token in the payload, and ejecutar
 * adds sitio_id and sends it. The token is then copied onto the result before parsing. Unlike the
 * other requests, the constructor takes baseUrl as its last argument.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChequearUsuarioLogueadoRequest extends AbstractGeneralRequest {

	private static String url = UrlRepository.getUrl("urlChequearUsuarioLogueado");
	private static Logger log = LoggerFactory.getLogger(ChequearUsuarioLogueadoRequest.class);
	private String loginToken;
	private Map data;
	
	public ChequearUsuarioLogueadoRequest(
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey,String baseUrl) {
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);	
		data = new LinkedHashMap();
	}
	
	@Override
	public ChequearUsuarioLogueadoResult ejecutar(){
		Client cliente = getCliente();
		data.put("sitio_id", getSitioId());
		ChequearUsuarioLogueadoResult resultado = new ChequearUsuarioLogueadoResult();
		try {
		    resultado.setJsonResult(cliente.callRestService(data));
		} catch (Exception e) {
			log.error("El servidor no responde al LOGIN");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
		    return resultado;
		}
		// Set before parsearResultado runs; a failed call returns earlier without the token on the
		// result.
		resultado.setLoginToken(this.getLoginToken());
		resultado.parsearResultado();
		return resultado;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
		data.put("login_token", loginToken);
	}

	private String getLoginToken() {
		return loginToken;
	}

}
