/*
 * Fetches the modalities, reusing a list cached in GlobalContext when there is one. Without a
 * cached list, ejecutar posts the site id and hands the reply to ListaModalidadesResult. That
 * class converts the reply and caches it, so later requests skip the network.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Modalidad;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaModalidadesRequest extends AbstractGeneralRequest {

	private static String urlServicio = UrlRepository.getUrl("urlListarModalidades");

	private static Logger log = LoggerFactory.getLogger(ListaModalidadesRequest.class);

	private final Map data = new LinkedHashMap();

	@Override
	public ListaModalidadesResult ejecutar() {
		ListaModalidadesResult resultado = new ListaModalidadesResult();

		@SuppressWarnings("unchecked")
		List<Modalidad> modalidades = (List<Modalidad>) GlobalContext.getInstance().get(Constants.GLOBAL_MODALIDADES);

		// The check is against null, so a cached empty list is reused and the service is not asked
		// again.
		if (modalidades == null) {
			Client cliente = this.getCliente();
			try {
				// A failed call returns at once with the exception message and leaves the cache
				// empty, so the next call retries.
				resultado.setJsonResult(cliente.callRestService(data));
			} catch (Exception e) {
				log.error("El servidor no responde a la lista de modalidades");
				resultado.setError(true);
				resultado.setMessage(e.getMessage());
				return resultado;
			}
			log.info("Se obtuvieron las modalidades correctamente");
			resultado.parsearResultado();
		} else {
			log.info("Se cargaron los modalidades desde el contexto");
			// The cached path sets only the list; the JSON stays unset and parsing does not run.
			resultado.setListaModalidades(modalidades);
		}

		return resultado;
	}

	public ListaModalidadesRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(url + urlServicio, clientConfigurator, sitioId, appName, privateKey);
		data.put("sitio_id", this.getSitioId());
	}

}
