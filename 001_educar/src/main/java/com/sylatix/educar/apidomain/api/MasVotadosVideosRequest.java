package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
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
 * @Class MasVotadosVideosRequest
 *        La clase modela el request a consumir por
 *        el servicio de REST en caso de necesitar los videos
 *        mas votados del sitio
 *
 */
public class MasVotadosVideosRequest extends AbstractGeneralRequest{

	private static String url = UrlRepository.getUrl("urlMasVotados");
	/**
	 * Shared request-data map. buscarLite adds "recursos" to it, and the key stays for later calls
	 * on this instance.
	 */
	private static Logger log = LoggerFactory.getLogger(MasDescargadosRequest.class);
	private static String urlBusqueda = UrlRepository.getUrl("urlListarLiteVideos");
	private Integer cantidadRecursos = Constants.MAX_MAS_VOTADOS;
	private Map<Object, Object> data = new LinkedHashMap<Object,Object>();
    private String baseUrl;
	
	/**
	 * Contructor
	 */
	public MasVotadosVideosRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey){
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl = baseUrl;
	}
	
	
	/**
	 * Two calls: the first fetches the most-voted list, the second fetches lite data for its ids.
	 * Any failure returns a result with the error flag and message set, without parsing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MasVotadosVideosResult ejecutar(){
		//Creo el cliente
		Client cliente = this.getCliente();
		//Seteo el ID de sitio en la data que usara el cliente al hacer la consulta
		
		data.put("sitio_id", this.getSitioId());
		
		MasVotadosVideosResult resultado = new MasVotadosVideosResult();
		
		//Aca un try-catch por las dudas de error en la consulta
		try {
			
			JSONObject result = cliente.callRestService(data); 
		
			List<Recurso> lista  = JSONConverter.getInstance().convert(result.getJSONArray("recursos"), Recurso.class);
			// Transformo la lista de recursos en una lista de enteros de recursos.
			ArrayList <Long>listaIds =  new ArrayList<Long>();
			// Caps the ids sent to the lite query. For example, a limit of 10 with 4 returned
			// gives 4. cantidadRecursos must not be null.
			int count= Math.min(this.getCantidadRecursos(), lista.size());
			
			for(int recursoIndex=0;recursoIndex<count;recursoIndex++)
				 listaIds.add(lista.get(recursoIndex).getId());
			
			result = buscarLite(listaIds);
			// parsear orders resources by this list, so it must be set before parsearResultado
			// runs below.
			resultado.setLista(listaIds);
			resultado.setJsonResult(result);
		} catch (Exception e) {
		
			log.error("El servidor no responde a la consulta de novedades");
			resultado.setError(true);
			resultado.setMessage(e.getMessage());
			return resultado;
		}	
			
			resultado.parsearResultado();
			return resultado;	
	}
	
	  /**
	   * Metodo que devuelve la consulta de listar lite
	   * @param listaIds
	   * @return
	   */
	  @SuppressWarnings("unchecked")
		public JSONObject buscarLite(ArrayList<Long> listaIds) throws Exception
		  {		  		
			  // Repoints the shared client to the lite URL, so it stays there for any later call
			  // on this request.
			  Client cliente = this.getCliente();
			  cliente.setUrl(baseUrl+ urlBusqueda);
			  data.put("sitio_id", this.getSitioId());
			  //Paso el listado de Recursos
			  data.put("recursos", listaIds);
			 
				try {
					
					return cliente.callRestService(data);
				
				} catch (Exception e) {
				
					log.error("El servidor no responde a la consulta de novedades");
					// Rethrown so that ejecutar builds the error result.
					throw e;
				}	
		  }
	  /**
	   * @param baseUrl
	   */
	  public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	  }
	  
	  /**
	   * getter
	   * @return
	   */
    public String getBaseUrl() {
   		return baseUrl;
    }


	/**
	 * @return
	 */
	public Integer getCantidadRecursos() {
		return cantidadRecursos;
	}


	/**
	 * @param cantidadRecursos
	 */
	public void setCantidadRecursos(Integer cantidadRecursos) {
		this.cantidadRecursos = cantidadRecursos;
	}

}
