package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * Request para pedir los temas disponibles
 *
 * </pre>
 */
public class TemaRequest extends AbstractGeneralRequest {

	/**
	 * la url del servicio
	 */
	private static String url = UrlRepository.getUrl("urlTemas");

	private static Logger log = LoggerFactory.getLogger(TemaRequest.class);

	/**
	 * Los datos del Post
	 */
	private Map<String, String> data;

	/**
	 * Built with the same connection data. It runs on every ejecutar, even when the themes come
	 * from the cache.
	 */
	ListaDeCantidadesPorTemaRequest listaDeCantidadesPorTemaRequest;
	
	public TemaRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		setData(new LinkedHashMap<String, String>());
		// sitio_id is read once, at construction.
		getData().put("sitio_id", this.getSitioId());
		listaDeCantidadesPorTemaRequest = new ListaDeCantidadesPorTemaRequest(baseUrl, clientConfigurator, sitioId, appName, privateKey);
	}

	@Override
	public TemaResult ejecutar() {

		// inicializo el resultado
		TemaResult resultado;

		@SuppressWarnings("unchecked")
		List<Tema> temaList = (List<Tema>) GlobalContext.getInstance().get(Constants.GLOBAL_TEMAS);

		// Themes are fetched from the service only while nothing is cached. After a successful
		// parse they are stored in GlobalContext and reused.
		if (temaList == null) {
			// asigno el cliente
			Client cliente = this.getCliente();

			resultado = new TemaResult();
			try {
				// hago la llamada al servicio REST
				resultado.setJsonResult(cliente.callRestService(getData()));

			} catch (Exception e) {
				log.error("El servidor no responde a la consulta de temas");
				resultado.setError(true);
				resultado.setMessage(e.getMessage());
				return resultado;
			}

			// parseo el resultado de los temas

			resultado.parsearResultado();
			// Error results are not cached, so the next call tries the service again.
			if (resultado.getError()) {
				return resultado;
			}
			GlobalContext.getInstance().put(Constants.GLOBAL_TEMAS, resultado.getListaTemas());

		} else {

			// si los temas estan cargados en GlobalContext no vuelvo a llamar al servicio,
			// directamente los seteo en el resultado.
			resultado = new TemaResult();
			resultado.setListaTemas(temaList);
		}

		// Counts are requested for every theme, whether cached or freshly loaded.
		listaDeCantidadesPorTemaRequest.setTemasABuscar(resultado.getListaTemas());
		// Calculo y seteo la cantidad de recursos por tema tema
		ListaDeCantidadesPorTemaResult cantidadesPorTemaResult = listaDeCantidadesPorTemaRequest.ejecutar();
		
		if(!cantidadesPorTemaResult.getError()) {
		
			cantidadesPorTemaResult.parsearResultado();
			resultado.setContadorDeTemas(cantidadesPorTemaResult.getListaCantidadTemas());
			
		} else {
			// If the counts fail, the result still holds the themes but is marked as error.
			resultado.setError(true);
			resultado.setMessage(cantidadesPorTemaResult.getMessage());
		}

		return resultado;
	}

	private void setData(Map<String, String> data) {
		this.data = data;
	}

	private Map<String, String> getData() {
		return data;
	}

}
