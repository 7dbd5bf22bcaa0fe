/*
 * Requests how many resources each topic has. The site id is set at construction, one of the two
 * setters fills "temas" with topic ids, and ejecutar posts the map. The JSON reply is passed to a
 * ListaDeCantidadesPorTemaResult for conversion.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListaDeCantidadesPorTemaRequest extends AbstractGeneralRequest {

	private static String urlServicio = UrlRepository.getUrl("urlCantidadRecursosPorTema");
	
	private static Logger log = LoggerFactory.getLogger(ListaDeCantidadesPorTemaRequest.class);

	/**
	 * Body map. Both setters write the same "temas" key, so the last call wins; if neither is
	 * called, "temas" is not sent.
	 */
	private final Map data = new LinkedHashMap();

	public ListaDeCantidadesPorTemaRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(url + urlServicio, clientConfigurator, sitioId, appName, privateKey);
		data.put("sitio_id", this.getSitioId());
	}	

	@SuppressWarnings("rawtypes")
	@Override
	public ListaDeCantidadesPorTemaResult ejecutar() {
		ListaDeCantidadesPorTemaResult resultado = new ListaDeCantidadesPorTemaResult();
		Client cliente = this.getCliente();
		try {
			resultado.setJsonResult(cliente.callRestService(data));
		} catch (Exception e) {
			log.error("El servidor no responde a la lista de cantidades por temas");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			return resultado;
		}		
		log.info("Se obtuvieron las cantidades por temas correctamente");
		
		resultado.parsearResultado();
		return resultado;
	}
	
	/**
	 * Only ids are sent: topics with ids 3 and 7 give [3, 7]. An empty list sends [], and a null
	 * list throws.
	 */
	public void setTemasABuscar(List<Tema> temas) {
		ArrayList<Long> idsTemas = new ArrayList<Long>();
		for (Tema tema : temas) {
			idsTemas.add(tema.getId());
		}
		data.put("temas", idsTemas);
	}
	
	public void setTemaABuscar(Tema tema) {
		ArrayList<Long> idsTemas = new ArrayList<Long>();
		idsTemas.add(tema.getId());
		data.put("temas", idsTemas);
	}

}
