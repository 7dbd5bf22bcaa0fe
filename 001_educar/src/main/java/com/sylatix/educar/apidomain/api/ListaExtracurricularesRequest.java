/*
 * Fetches the list of extracurricular options and caches it for the whole application. ejecutar
 * first looks in GlobalContext. Only when nothing is stored does it post the site id and let
 * ListaExtracurricularesResult parse the reply, and that parsing step is what stores the list for
 * later requests.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Extracurricular;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaExtracurricularesRequest extends AbstractGeneralRequest {

	private static String urlServicio = UrlRepository.getUrl("urlListarExtracurriculares");

	private static Logger log = LoggerFactory
			.getLogger(ListaExtracurricularesRequest.class);

	private final Map data = new LinkedHashMap();

	@Override
	public ListaExtracurricularesResult ejecutar() {
		ListaExtracurricularesResult resultado = new ListaExtracurricularesResult();
		
		@SuppressWarnings("unchecked")
		List<Extracurricular> extracurriculares = (List<Extracurricular>) GlobalContext.getInstance().get(Constants.GLOBAL_EXTRACURRICULARES);

		// A stored empty list is not null, so it is reused and the service is not asked again.
		// After a failed fetch nothing is stored, so the next call retries.
		if (extracurriculares == null) {
			Client cliente = this.getCliente();
			try {
				resultado.setJsonResult(cliente.callRestService(data));
			} catch (Exception e) {
				log.error("El servidor no responde a la lista de extracurriculares");
				resultado.setError(true);
				resultado.setMessage(e.getMessage());
				return resultado;
			}
			log.info("Se obtuvieron los extracurriculares correctamente");
			resultado.parsearResultado();
		} else {
			log.info("Se cargaron los extracurriculares desde el contexto");
			// The cached path sets no JSON and skips parsing, so only the list is filled.
			resultado.setListaExtracurriculares(extracurriculares);
		}

		return resultado;
	}

	public ListaExtracurricularesRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(url + urlServicio, clientConfigurator, sitioId, appName, privateKey);
		data.put("sitio_id", this.getSitioId());
	}

}
