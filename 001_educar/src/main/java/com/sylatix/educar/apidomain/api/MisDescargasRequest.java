/*
 * Retrieves the resources a user has downloaded in two REST calls. The first returns a status and
 * resource ids; the second, through buscarLite on the list-lite URL, returns the resources
 * themselves. The user name and token setters write into this instance's own data map, so they
 * must be called before ejecutar. ejecutar adds the site id and uses the same map and client for
 * both calls. Results are set directly, without calling parsearResultado.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Esta clase es la encargada de solicitar al servidor una lista de Las
 * descargas de un usuario en particular.
 * 
 * 
 * 
 */
public class MisDescargasRequest extends AbstractGeneralRequest {
	private static String url = UrlRepository.getUrl("urlDescargasUsuario");
	private static String urlBusqueda = UrlRepository.getUrl("urlListarLite");
	
	private static Logger log = LoggerFactory.getLogger(MisDescargasRequest.class);
	/**
	 * Shared by both calls, so after a run it still holds the "recursos" id list that buscarLite
	 * added.
	 */
	private final Map<Object, Object> data = new LinkedHashMap<Object, Object>();
	private String baseUrl;
	private String nombreUsuario;
	private String tokenUsuario;

	public MisDescargasRequest(String baseUrl, IClienteHttp clientConfigurator ,String sitioId, String appName, String privateKey) {
		super(
				baseUrl + url,
				clientConfigurator,
				sitioId,
				appName,
				privateKey);
		
		this.baseUrl = baseUrl;

	}

	@Override
	public MisDescargasResult ejecutar() {

		MisDescargasResult misDescargasResult = new MisDescargasResult();

		Client cliente = this.getCliente();
		data.put("sitio_id", this.getSitioId());

		try {
			JSONObject jsonObject;

			List<Recurso> recursos;
			List<Long> recursosIDs;

			jsonObject = cliente.callRestService(data);
			misDescargasResult.setCodigoError(jsonObject.getLong("codigo"));
			misDescargasResult.setMessage(jsonObject.getString("mensaje"));

			// A non-zero codigo flags an error and leaves recurso unset; mensaje is kept as the
			// message.
			if (misDescargasResult.getCodigoError() != 0) {
				misDescargasResult.setError(true);

			} else {
				recursosIDs = JSONConverter.getInstance().convertLongList(
						jsonObject.getJSONArray("recursos"));

				if (recursosIDs != null && recursosIDs.size() > 0) {

					// At most the first 100 ids go to the second call. For example, 150 ids are
					// cut to indexes 0 to 99. subList gives a view of the converted list, not a
					// new list.
					if (recursosIDs.size() > 100) {
						recursosIDs = recursosIDs.subList(0, 100);
					}

					jsonObject = this.buscarLite(recursosIDs);

					// A non-zero codigo from the lite call gives an empty list without setting the
					// error flag, and the message stays the one from the first reply.
					if (jsonObject.getLong("codigo") == 0) {
						recursos = JSONConverter.getInstance().convert(
								jsonObject.getJSONArray("recursos"),
								Recurso.class);
					} else {
						recursos = new ArrayList<Recurso>();
					}

				} else {
					recursos = new ArrayList<Recurso>();
				}

				misDescargasResult.setRecurso(recursos);
			}

		} catch (Exception e) {
			log.error(e.getLocalizedMessage());

			// Any exception, including one rethrown by buscarLite, replaces the result with a
			// fresh one that carries only the error flag and the message.
			misDescargasResult = new MisDescargasResult();
			misDescargasResult.setError(true);
			misDescargasResult.setMessage(e.getLocalizedMessage());
		}

		return misDescargasResult;
	}

	/**
	 * Setea el baseURL
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Getter
	 * @return
	 */
	public String getBaseUrl() {
		return baseUrl;
	}
	
	/**
	 * Get Nombre del Usuario Logeado
	 * @return
	 */
	public String getNombreUsuario() {
		return nombreUsuario;
	}

	/**
	 * Set Nombre del Usuario Logeado
	 * @param nombreUsuario
	 */
	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
		this.data.put("usr_id", nombreUsuario);
	}

	/**
	 * Get Token del Usuario Logeado
	 */
	public String getTokenUsuario() {
		return tokenUsuario;
	}

	/**
	 * Set Token del Usuario Logeado
	 * @param tokenUsuario
	 */
	public void setTokenUsuario(String tokenUsuario) {
		this.tokenUsuario = tokenUsuario;
		this.data.put("login_token", tokenUsuario);
	}

	/**
	 * Metodo que devuelve la consulta de listar lite
	 * @param listaIds
	 * @return
	 */
	public JSONObject buscarLite(List<Long> listaIds) throws Exception {		  		

		Client cliente = this.getCliente();
		// Points the client at the list-lite URL before the call; the ids are added to the shared
		// map, which still holds usr_id and login_token.
		cliente.setUrl(baseUrl+ urlBusqueda);
		data.put("sitio_id", this.getSitioId());
		//Paso el listado de Recursos
		data.put("recursos", listaIds);

		try {

			return cliente.callRestService(data);

		} catch (Exception e) {

			log.error("El servidor no responde a la consulta de novedades: "+e.getMessage());
			throw e;
		}	
	}
}
