/*
 * Asks the remote service which of the given resources a user has already voted on. Callers set
 * the user, login token and resource ids through setters that write straight into a private
 * ordered map. ejecutar then adds sitio_id, posts that map through the client and lets
 * PuedeVotarResult read the list of already-voted ids from the reply. Any failure yields an error
 * result with a fixed apology message.
 */
package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servicio que obtiene el recId de los recursos que no puede votar el usuario
 *
 */
public class PuedeVotarRequest extends AbstractGeneralRequest{

		
	private static String url = UrlRepository.getUrl("urlPuedeVotar");	
	private static Logger log = LoggerFactory.getLogger(PuedeVotarRequest.class);	

	private String nombreUsuario;
	private String loginToken;
	private List<String> recId;
	/**
	 * This map is what gets sent; the setters write into it as they are called, so the values
	 * present when ejecutar runs are the ones posted.
	 */
	private Map data = new LinkedHashMap();

	/**
	 * Unlike the folder requests, the site id comes first and the base URL last in this
	 * constructor.
	 */
	public PuedeVotarRequest (String sitioId, IClienteHttp clientConfigurator, String appName, 
				String  privateKey, String baseUrl){
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public PuedeVotarResult ejecutar() {
		Client cliente = this.getCliente();
		// sitio_id is added on every call, so it overwrites any earlier value in the map.
		data.put("sitio_id", this.getSitioId());
		PuedeVotarResult resultado = new PuedeVotarResult();
		try{
			resultado.setJsonResult(cliente.callRestService(this.data));
			
			// Interpreting the reply is delegated to the result object, so the result's contents
			// depend on what that parsing sets.
			resultado.parsearResultado();
		}catch(Exception e){		
			log.error("El servidor no responde al servicio Puede Votar : "+e.getMessage());
			resultado.setError(true);
			// The user sees a generic message while the real cause goes only to the log.
			resultado.setMessage("Disculpe las molestias, por el momento no se puede atender su solicitud");
			
		}				
		
		return resultado;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
		// The user name is sent under the usr_id key.
		data.put("usr_id", nombreUsuario);
	}


	public void setRecId(List<String> recId) {
		this.recId = recId;
		// The list is stored as given, so changes the caller makes to it before ejecutar are also
		// sent.
		data.put("recursos", recId);
	}

	public List<String> getRecId() {
		return recId;
	}

	

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
		data.put("login_token", loginToken);
	}
	

}
