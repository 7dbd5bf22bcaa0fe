/*
 * Fetches the resource formats, served from GlobalContext when present. A fetch happens only when
 * no list is stored under the formats key. The site id is sent, and ListaFormatosResult converts
 * the reply and caches it for every later request.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Formato;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaFormatosRequest extends AbstractGeneralRequest {

	private static String urlServicio = UrlRepository.getUrl("urlListarFormatoRecursos");

	private static Logger log = LoggerFactory.getLogger(ListaFormatosRequest.class);

	private final Map data = new LinkedHashMap();

	@Override
	public ListaFormatosResult ejecutar() {
		ListaFormatosResult resultado = new ListaFormatosResult();

		@SuppressWarnings("unchecked")
		List<Formato> formatos = (List<Formato>) GlobalContext.getInstance().get(Constants.GLOBAL_FORMATO_RECURSOS);

		// Null means nothing is cached yet. An empty list that was stored still counts as cached
		// and skips the call.
		if (formatos == null) {
			Client cliente = this.getCliente();
			try {
				// A failure returns at once with the exception message and caches nothing, so the
				// next ejecutar tries again.
				resultado.setJsonResult(cliente.callRestService(data));
			} catch (Exception e) {
				log.error("El servidor no responde a la lista de formatos");
				resultado.setError(true);
				resultado.setMessage(e.getMessage());
				return resultado;
			}
			log.info("Se obtuvieron las formatos correctamente");
			resultado.parsearResultado();
		} else {
			log.info("Se cargaron los modalidades desde el contexto");
			// The cached path fills only the list; no JSON is set and no parsing runs.
			resultado.setListaFormatos(formatos);
		}

		return resultado;
	}

	public ListaFormatosRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(url + urlServicio, clientConfigurator, sitioId, appName, privateKey);
		data.put("sitio_id", this.getSitioId());
	}

}
