/*
 * Base for API calls that carry the logged-in user's credentials. ejecutar fills the shared data
 * map with token, user name and site id, then delegates to the subclass's ejecutarAuthenticated.
 * If the result's error code equals USUARIO_NO_AUTENTICADO and a user is set, it logs in again
 * through LoginRequest. It then stores the new token on the user and in the map, and retries once.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.domain.Usuario;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase abstracta base para las llamadas a la API que requieran 
 * que el usuario este autenticado 
 *
 */
public abstract class AbstractGeneralAuthenticatedRequest<Result extends AbstractGeneralResult> extends AbstractGeneralRequest<Result> {
	private static Logger log = LoggerFactory.getLogger(AbstractGeneralAuthenticatedRequest.class);
	
	private Usuario loguedUser;
	private String urlRepositorio;
	
	public static final String USER_ID = "usr_id";
	public static final String LOGIN_TOKEN = "login_token";
	public static final String SITIO_ID = "sitio_id";
	
	
	/**
	 * Created empty in the constructor and written by ejecutar before each ejecutarAuthenticated
	 * call. A map passed to setData gets its login_token, usr_id and sitio_id entries overwritten.
	 */
	private Map<String, Object> data;	
	
	public AbstractGeneralAuthenticatedRequest(String url,
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(url, clientConfigurator, sitioId, appName, privateKey);
		data=new HashMap<String, Object>();
	}

	@Override
	public Result ejecutar() {
		if(getLoguedUser() != null) {
			getData().put(LOGIN_TOKEN, this.loguedUser.getLoginToken());
			getData().put(USER_ID, this.loguedUser.getNombreUsuario());
		}else {
			getData().put(LOGIN_TOKEN, null);
			getData().put(USER_ID, null);
		}
		getData().put(SITIO_ID, getSitioId());
		Result result= ejecutarAuthenticated();
		//Controlamos si hubo un error por el tema del token caducado
		if(Constants.USUARIO_NO_AUTENTICADO.equals(result.getCodigoError())) {
			log.debug("La consulta retorno que el usuario no esta autenticado");
			//Si es usuario autenticado, debemos loguear nuevamente al usuario en esta
			//Aplicacion y volver a hacer la consulta original
			if(getLoguedUser()!=null) {
				log.debug("Se loguea nuevamente a la API");
				LoginRequest loginRequest= new LoginRequest(getCliente().getClientConfig(), getSitioId(), getAppname(), getPrivateKey(), getUrlRepositorio());
				loginRequest.setUsuario(loguedUser.getNombreUsuario());
				loginRequest.setClave(loguedUser.getClave());
				LoginResult loginResult= loginRequest.ejecutar();
				if(!loginResult.hasError()) {
					//Reintentamos ejecucion
					log.debug("Se reintenta la ejecucion de la consulta original luego de haber logueado al usuario nuevamente");
					loguedUser.setLoginToken(loginResult.getLoginToken());
					getData().put(LOGIN_TOKEN, this.loguedUser.getLoginToken());
					// There is only one retry: this second result is returned as it is, even if it
					// again reports not authenticated.
					return ejecutarAuthenticated();
				}else {
					log.error("El login no se pudo completar");
					// When login fails, its error and message are copied onto the original result,
					// which is then returned.
					result.setError(loginResult.getError());
					result.setMessage(loginResult.getMessage());
				}
			}
		}
		log.info("La consulta a la API no dio error de usuario vencido. Se continua con la ejecucion normal");
		return result;
	}

	public abstract Result ejecutarAuthenticated();

	public void setLoguedUser(Usuario loguedUser) {
		this.loguedUser = loguedUser;
	}

	public Usuario getLoguedUser() {
		return loguedUser;
	}

	public void setUrlRepositorio(String urlRepositorio) {
		this.urlRepositorio = urlRepositorio;
	}

	public String getUrlRepositorio() {
		return urlRepositorio;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public Map<String, Object> getData() {
		return data;
	}
	
}
