/*
 * Sends a user's vote on a resource with a score the caller chooses. Each setter stores its value
 * and also writes it into the request body under the service's key. ejecutar adds the site id at
 * call time, posts the body to the "urlVotar" URL and parses the response into a VotarResult.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Valora un recurso
 *
 */
public class VotarRequest extends AbstractGeneralRequest {
	private static String url = UrlRepository.getUrl("urlVotar");
	private static Logger log = LoggerFactory.getLogger(VotarRequest.class);

	private String nombreUsuario;
	private String loginToken;
	private Long recursoId;
	private Integer puntaje;

	/**
	 * Filled by the setters; keys for setters that were never called are absent from the request.
	 */
	private Map data = new LinkedHashMap();

	public VotarRequest(String baseUrl,IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public VotarResult ejecutar(){
		Client cliente = this.getCliente();
		// Added at call time rather than in the constructor; running ejecutar again just rewrites
		// the same key.
		this.data.put("sitio_id", this.getSitioId() );

		VotarResult resultado = new VotarResult();

		try {
			resultado.setJsonResult(cliente.callRestService(this.data));
		} catch (Exception e) {
			// The user and resource id go into the log so the failed vote can be identified.
			log.error("El servidor no responde para Votar un recurso "+
						 "- Usuario:" + this.nombreUsuario +
						 " - Recurso id:" + this.recursoId +
						 " - Error: "+e.getMessage() );
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			return resultado;
		}

		resultado.parsearResultado();

		return resultado;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
		this.data.put("usr_id", nombreUsuario);
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken)
	{
		this.loginToken = loginToken;
		this.data.put("login_token", loginToken);
	}

	public Long getRecursoId()
	{
		return recursoId;
	}

	public void setRecursoId(Long recursoId)
	{
		this.recursoId = recursoId;
		this.data.put("rec_id", recursoId);
	}

	public Integer getPuntaje()
	{
		return puntaje;
	}

	public void setPuntaje(Integer puntaje)
	{
		this.puntaje = puntaje;
		this.data.put("rec_puntaje", puntaje);
	}
}
