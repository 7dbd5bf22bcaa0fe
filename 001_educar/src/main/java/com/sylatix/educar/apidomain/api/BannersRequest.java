/*
 * Fetches a site's informative banners in two REST calls on the shared client. The first call
 * looks up the block whose alias is the banners constant, to get its id. The second call requests
 * every destacado of that block, and the results are converted into a BannersResult. The client
 * URL is reset before each call, so the URL given by the constructor is replaced. Any exception is
 * logged and returned as a result flagged as error with the exception message, instead of being
 * thrown.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Bloque;
import com.sylatix.educar.apidomain.domain.Destacado;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BannersRequest extends AbstractGeneralRequest {
	
	
	/**
	 * Resolved once when the class loads. The constructor prepends the base URL, and ejecutar sets
	 * this same destacados endpoint again for the second call.
	 */
	private static String url= UrlRepository.getUrl("urlDestacadosBloque");
	private static Logger log = LoggerFactory.getLogger(BannersRequest.class);
	
	private String baseUrl;
	
	public BannersRequest(String baseUrl,IClienteHttp clientConfigurator,String sitioId, String appName, String privateKey) {
		super(baseUrl+url,clientConfigurator, sitioId, appName, privateKey);
		setBaseUrl(baseUrl);
    }
    
   
	
	@Override
	public BannersResult ejecutar() {
	      
        try {
		
       	 
       	 	
       	 	//haciendo la llamada a la api para obtener el id del bloque de los banners
       	 	/*seteando la url para obtener los datos*/
       	 	getCliente().setUrl(getBaseUrl()+UrlRepository.getUrl("urlBloquePorAlias"));
       	 	// The alias parameter chooses which block of the site is looked up.
       	 	Map data = new HashMap();
       	 	data.put("sitio_id", getSitioId());
       	 	data.put("bloque_sitio_alias", Constants.ALIAS_BANNERS_INFORMATIVOS);
       	 	JSONObject jsonObject = getCliente().callRestService(data);        
       	 	JSONConverter conversor =  JSONConverter.getInstance();
       	 	// The response must contain a "bloque" object. If it is missing, getJSONObject throws
       	 	// and the catch returns an error result.
       	 	Bloque bloque = (Bloque)conversor.convert(jsonObject.getJSONObject("bloque"),Bloque.class);
       	 	
       	 	/*seteando la url para obtener todos los destacados del bloque*/
       	 	getCliente().setUrl(getBaseUrl()+UrlRepository.getUrl("urlDestacadosBloque"));
       	 	BannersResult bannerResult = new BannersResult();
       	 	bannerResult.setBannerList(new ArrayList<Destacado>());
       	 	// A fresh map, so the alias from the first call is not sent again.
       	 	data = new HashMap();
       	 	data.put("sitio_id", getSitioId());
       	 	// A null block id throws here and also ends in the error result.
       	 	data.put("bloque_sitio_id", bloque.getId().toString());
       	 	jsonObject = getCliente().callRestService(data);
       	 	List<Destacado> bannerList = conversor.convert(jsonObject.getJSONArray("destacados"),Destacado.class);
       	 	
       	 	
       	 	bannerResult.getBannerList().addAll(bannerList);
       	 
       	 	return bannerResult;
       	 
        } catch(Exception exception) {
            log.error(exception.getLocalizedMessage());
            BannersResult bannersResult = new BannersResult();
            bannersResult.setError(true);
            bannersResult.setMessage(exception.getMessage());
      	 	return bannersResult;
            
      }
	
	}
	
	
	
	 public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	 
	 public String getBaseUrl() {
		return baseUrl;
	}
	

}
