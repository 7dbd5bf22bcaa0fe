package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request encargado de solicitar las cantidades de recursos y de recursos por
 * canal por cada tema de una lista de temas.
 * 
 */
public class TemasCanalCantidadesRequest extends AbstractGeneralRequest {
	private final static Logger log = LoggerFactory.getLogger(TemasCanalCantidadesRequest.class);
	/**
	 * Resolved once, when the class loads, and appended to baseUrl for each instance.
	 */
	private static String url = UrlRepository.getUrl("urlTemasCanalCantidades");
	private Map<String, Object> data = new LinkedHashMap<String, Object>();

	/**
	 * Constructor.
	 * 
	 * @param clientConfigurator
	 *            un {@link IClienteHttp}
	 */
	public TemasCanalCantidadesRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public TemasCanalCantidadesResult ejecutar() {
		Client cliente = this.getCliente();
		// data is a field, so sitio_id and temas stay in it across calls to ejecutar.
		this.data.put("sitio_id", this.getSitioId());
		TemasCanalCantidadesResult resultado = new TemasCanalCantidadesResult();

		try {
			resultado.setJsonResult(cliente.callRestService(this.data));
		} catch (Exception e) {
			log.error("El servidor no responde a la consulta de temas");

			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			// Returns before parsing. The result carries only the error flag and the exception
			// message.
			return resultado;
		}

		resultado.parsearResultado();

		return resultado;
	}

	/**
	 * Los ids de los temas/canales de los cuales se quiere obtener las cantidades.
	 * 
	 * @param temasCanalIds
	 */
	public void setTemasCanalIds(List<Long> temasCanalIds) {
		// Must be called before ejecutar. A second call replaces the earlier list under the same
		// key.
		this.data.put("temas", temasCanalIds);
	}

}
