/*
 * Requests the tag cloud of a site. ejecutar posts the site id, converts the etiquetas array of
 * the JSON reply into Etiqueta objects and returns them in a NubeDeTagsResult.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Etiqueta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NubeDeTagsRequest extends AbstractGeneralRequest{
	private static String url = UrlRepository.getUrl("urlNubeDeTags");
	private static Logger log = LoggerFactory.getLogger(NubeDeTagsRequest.class);
	
	public NubeDeTagsRequest(String baseUrl, IClienteHttp clientConfigurator, String sitioId,
	        String appName,String privateKey){
		super(baseUrl+url, clientConfigurator, sitioId, appName, privateKey);
	}
	
	@Override
	public NubeDeTagsResult ejecutar() {
		// Unlike most requests here, parsearResultado is never called and the raw JSON is not
		// stored. The result carries only the converted list, or the error flag and message if the
		// call or the conversion threw.
		try {
			Map data = new HashMap<>();
			data.put("sitio_id", getSitioId());
			JSONObject jsonObject = this.getCliente().callRestService(data);
			List<Etiqueta> etiquetaList = JSONConverter.getInstance().convert(jsonObject.getJSONArray("etiquetas"),Etiqueta.class);
			NubeDeTagsResult nubeDeTagsResult = new NubeDeTagsResult();
			nubeDeTagsResult.setEtiquetaList(etiquetaList);
			return nubeDeTagsResult;
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			NubeDeTagsResult nubeDeTagsResult = new NubeDeTagsResult();
			nubeDeTagsResult.setError(true);
			nubeDeTagsResult.setMessage(e.getMessage());
			return nubeDeTagsResult;
		}
	}
}
