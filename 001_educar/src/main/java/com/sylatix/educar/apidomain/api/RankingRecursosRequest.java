/*
 * Fetches the resource ranking in two POSTs. The ranking service returns an ordered array of ids,
 * cut to Constants.MAX_RANKING, and those ids are then sent to the lite listing service for the
 * resource data. Both calls share the data map and the client, and the result gets the id list
 * before parsing so it can put the resources back in ranking order.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * Da la lista de recursos del ranking.
 * </pre>
 *
 *
 */
public class RankingRecursosRequest extends AbstractGeneralRequest {

	/**
	 * la url del servicio
	 */
	private static String url = UrlRepository.getUrl("urlRanking");

	private static Logger log = LoggerFactory.getLogger(RankingRecursosRequest.class);

	private static String urlBusqueda = UrlRepository.getUrl("urlListarLite");

	/**
	 * Los datos del Post
	 */
	private Map<Object, Object> data = new LinkedHashMap<Object, Object>();

	/**
	 * el url del repositorio
	 */
	private String baseUrl;

	public RankingRecursosRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}

	@Override
	public RankingRecursosResult ejecutar() {

		Client cliente = this.getCliente();

		// seteo el post
		data.put("sitio_id", this.getSitioId());

		JSONObject result;
		RankingRecursosResult resultado = new RankingRecursosResult();

		try {

			result = cliente.callRestService(data);
			JSONArray lista = result.getJSONArray("recursos");

			ArrayList<Long> listaIds = new ArrayList<Long>();
			// Caps the count: with a limit of 10 and 25 ids returned, only the first 10 are kept;
			// with 3 ids all 3 are.
			int count = Math.min(Constants.MAX_RANKING.intValue(), lista.length());

			for (int index = 0; index < count; index++) {
				listaIds.add(lista.getLong(index));
			}

			result = this.buscarLite(listaIds);

			// The id list must be set before parsearResultado, because the result orders the
			// converted resources by it.
			resultado.setLista(listaIds);
			resultado.setJsonResult(result);
			resultado.parsearResultado();

			return resultado;
		} catch (Exception exception) {

			// Any exception from either call, including a reply without a recursos array, ends
			// here with the error flag and message.
			log.error("El servidor no responde a la consulta de novedades");
			resultado.setError(true);
			resultado.setMessage(exception.getMessage());

			return resultado;
		}

	}// ejecutar()

	/**
	 * Points the client at baseUrl plus the lite listing path, adds the ids to the shared data map
	 * and posts it; failures are logged and rethrown to ejecutar.
	 */
	public JSONObject buscarLite(ArrayList<Long> listaIds) throws Exception {

		// capturo el cliente inicial
		Client cliente = this.getCliente();

		// armo la url del servicio de busqueda
		String urlBusq = baseUrl + urlBusqueda;

		// seteo la url del cliente
		cliente.setUrl(urlBusq);
		// seteo el post
		data.put("sitio_id", this.getSitioId());
		data.put("recursos", listaIds);

		try {
			return cliente.callRestService(data);

		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de novedades: " + e.getMessage());
			throw e;
		}
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

}
