/*
 * Fetches the available languages, caching them in GlobalContext under a shared key. ejecutar
 * returns the stored list when one exists. Otherwise it posts the site id and lets
 * ListaIdiomasResult parse the reply, and that parsing fills the cache.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Idioma;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaIdiomasRequest extends AbstractGeneralRequest {

	private static String urlServicio = UrlRepository.getUrl("urlListarIdiomas");

	private static Logger log = LoggerFactory.getLogger(ListaIdiomasRequest.class);

	private final Map data = new LinkedHashMap();

	@Override
	public ListaIdiomasResult ejecutar() {
		ListaIdiomasResult resultado = new ListaIdiomasResult();

		@SuppressWarnings("unchecked")
		List<Idioma> idiomas = (List<Idioma>) GlobalContext.getInstance().get(Constants.GLOBAL_IDIOMAS);

		// Only a null entry triggers the service call. A cached empty list is returned as is.
		if (idiomas == null) {
			Client cliente = this.getCliente();
			try {
				// On failure the exception message is returned at once and nothing is cached, so a
				// later call retries.
				resultado.setJsonResult(cliente.callRestService(data));
			} catch (Exception e) {
				log.error("El servidor no responde a la lista de Idiomas");
				resultado.setError(true);
				resultado.setMessage(e.getMessage());
				return resultado;
			}
			log.info("Se obtuvieron los idiomas correctamente");
			resultado.parsearResultado();
		} else {
			log.info("Se cargaron los idiomas desde el contexto");
			// No JSON is attached on this path and parsing is skipped; only the list is set.
			resultado.setListaIdiomas(idiomas);
		}

		return resultado;
	}

	public ListaIdiomasRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(url + urlServicio, clientConfigurator, sitioId, appName, privateKey);
		data.put("sitio_id", this.getSitioId());
	}

}
