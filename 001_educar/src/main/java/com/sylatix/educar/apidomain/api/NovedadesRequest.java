/*
 * Fetches the newest resources of a site in two steps. It posts the site id to the news endpoint
 * and keeps the first cantidadRecursos ids from the returned recursos array. It then asks a
 * ListarLiteRequest, taken from the injected repository, for those resources and stores them in
 * the result. setCantidadDeRecursos and setRequestRepository must both be called before ejecutar.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NovedadesRequest extends AbstractGeneralRequest{
	private static String url = UrlRepository.getUrl("novedadesUrl");
	private static Logger log = LoggerFactory.getLogger(NovedadesRequest.class);
	private AbstractRequestRepository requestRepository;
	private Integer cantidadRecursos;
	/**
	 * Kept across calls; sitio_id is written into it again on each ejecutar.
	 */
	private Map<Object,Object> data = new LinkedHashMap<Object,Object>();
	private String  baseUrl;
	
	public NovedadesRequest(String sitioId, IClienteHttp clientConfigurator, String appName, String privateKey,String baseUrl) {
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}

	@Override
	public NovedadesResult ejecutar() {
		Client cliente = this.getCliente(); 
		data.put("sitio_id", this.getSitioId());
		NovedadesResult novedadesResult = new NovedadesResult();
		
		try {
			JSONObject result = cliente.callRestService(data);
			
			List<Long> lista = JSONConverter.getInstance().convertLongList(result.getJSONArray("recursos"));
			// Caps the id list at the requested count, e.g. 10 ids returned with a limit of 5
			// keeps the first 5; a null limit throws on unboxing and lands in the catch.
			int count = Math.min(this.getCantidadDeRecursos(), lista.size());
			lista = lista.subList(0, count);
			novedadesResult.setRecursosId(lista);
			novedadesResult.setJsonResult(result);
			ListarLiteRequest listarLiteRequest = getRequestRepository().getListarLiteRequest();
			listarLiteRequest.setSitioId(this.getSitioId());
			listarLiteRequest.setRecursos(novedadesResult.getRecursosId());
			ListarLiteResult listarLiteResult = listarLiteRequest.ejecutar();
			novedadesResult.setRecursos(listarLiteResult.getRecursos());

		} catch (Exception e) {
			// Any exception from either call, the conversion or a missing count ends here, and the
			// message is the exception's own; parsing is skipped.
			log.error("El servidor no responde a la consulta de novedades");
    		novedadesResult.setError(true);
    		novedadesResult.setMessage(e.getMessage());
    		return novedadesResult;
		} 
		novedadesResult.parsearResultado();
		return novedadesResult;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
	public Integer getCantidadDeRecursos() {
		return cantidadRecursos;
	}

	public void setCantidadDeRecursos(Integer cantidadDeRecursos) {
		this.cantidadRecursos = cantidadDeRecursos;
	}

	public AbstractRequestRepository getRequestRepository() {
		return requestRepository;
	}

	public void setRequestRepository(AbstractRequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}
}
