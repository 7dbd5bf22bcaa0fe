/*
 * Fetches a user's tags from the tags endpoint, and can first check that a given resource is saved
 * in one of the user's portfolios. The user name and token setters write straight into the request
 * map. ejecutar adds sitio_id, sends the map through the Client and parses the reply into a
 * BusquedaEtiquetaResult. When idRecurso is set, a portfolio list request from the injected
 * repository must contain that id. Otherwise no tag call is made and an error result with a
 * user-facing message is returned. The repository must therefore be set before ejecutar whenever
 * idRecurso is non-null.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Portafolio;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BusquedaEtiquetaRequest extends AbstractGeneralRequest{

	private static String url = UrlRepository.getUrl("urlEtiquetasUsuario");
	/**
	 * Payload filled by setNombreUsuario, setTokenUsuario and ejecutar; calling a setter again
	 * overwrites the same key.
	 */
	private Map<Object,Object> data = new LinkedHashMap<Object,Object>();
	private String baseUrl;
	private String nombreUsuario;                 
	private String  tokenUsuario;
	private Long idRecurso;
	private AbstractRequestRepository requestRepository;
	
	public BusquedaEtiquetaRequest(String baseUrl,
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		this.baseUrl =  baseUrl;
	}

	@Override
	public BusquedaEtiquetaResult ejecutar(){
		
		// Starts as true, so without a resource id the tags are requested with no portfolio check.
		boolean encontro = true;
		if(getIdRecurso()!=null){
			//Esto se hace cuando estoy en el recurso y quiero etiquetarlo. Por lo 
			//tanto tengo que buscar el id del recurso en los portafolios
			encontro = buscaEnPortafolio();
		}
		
		Client cliente = getCliente();
		data.put("sitio_id",getSitioId());
		BusquedaEtiquetaResult resultado = new BusquedaEtiquetaResult();
		if(encontro){
		    try {
		        // A failed call returns at once with the exception message and skips parsing.
		        JSONObject result = cliente.callRestService(data);
		        resultado.setJsonResult(result);
		    } catch (Exception exception) {
				resultado.setError(true);
				resultado.setMessage(exception.getMessage());
		        return resultado;
		    }
			resultado.parsearResultado();
			return resultado;
		}else{
			resultado.setError(true);
			resultado.setMessage("Si querés etiquetar este recurso primero necesitás "
					+ "guardarlo en una de tus carpetas personales. Para guardar "
					+ "este recurso hacé clic en la opción Carpetas");
			return resultado;
		}
	}

	/**
	 * Reuses this request's user name and token for the portfolio listing. Ids are compared by
	 * their string form, so a portfolio entry 42 matches idRecurso 42. Both breaks stop the scan
	 * at the first match. An empty portfolio list gives false.
	 */
	public boolean buscaEnPortafolio(){
		boolean encontro = false;
		PortafolioListRequest portafolioRequest = getRequestRepository().getPortafolioListRequest();
		portafolioRequest.setSitioId(getSitioId());
		portafolioRequest.setUserId(getNombreUsuario());
		portafolioRequest.setLoginToken(getTokenUsuario());
		PortafolioListResult portafolioResult = portafolioRequest.ejecutar();
		List<Portafolio> portafolios = portafolioResult.getPortafolioList();
		for(Portafolio porta : portafolios){
			List<Long> recursos = porta.getRecursos();
			for(Long idRecurso : recursos){
				if(idRecurso.toString().equals(getIdRecurso().toString())){
					encontro = true;
				}
				if(encontro){
					break;
				}
			}
			if(encontro){
				break;
			}
		}
		return encontro;
	}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
		data.put("usr_id", nombreUsuario);
	}

	public String getTokenUsuario() {
		return tokenUsuario;
	}

	public void setTokenUsuario(String tokenUsuario) {
		this.tokenUsuario = tokenUsuario;
		data.put("login_token", tokenUsuario);
	}

	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;
	}

	public AbstractRequestRepository getRequestRepository() {
		return requestRepository;
	}

	public void setRequestRepository(AbstractRequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}
}
