/*
 * Lists the folders of a user in two steps. First it posts the request data to the user's folder
 * endpoint and converts the portafolios array into Portafolio objects. If any were found, it
 * collects their ids and posts sitio_id, usr_id and those ids to a second, list-detail endpoint
 * through the same client. The result holds the folders from that second reply, or the first list
 * when nothing was found. Any failure produces an error result.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Portafolio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioListRequest extends AuthenticatedRequest {

	private static String url = UrlRepository.getUrl("urlObtenerPortafoliosDelUsuario");
	private static Logger log = LoggerFactory.getLogger(PortafolioListRequest.class);
	/**
	 * The bare base URL is kept so that the second call can build its own endpoint from it.
	 */
	private String baseUrl = null;
	
	public PortafolioListRequest(String baseUrl, IClienteHttp clientConfigurator,
			String sitioId, String appName, String privateKey) {
		super(baseUrl +url, clientConfigurator,sitioId,appName,privateKey);
		this.baseUrl = baseUrl;
	}

	@Override
	public PortafolioListResult ejecutar() {
		JSONObject json;
		try {
			json = getCliente().callRestService(this.getData());		
			
			
			// getJSONArray throws when the key is missing, which ends in the catch block with an
			// error result.
			List<Portafolio> portafolioList = JSONConverter
					.getInstance().convert(json.getJSONArray("portafolios"), Portafolio.class);

			// With an empty or null first list the second call is skipped, and that list is
			// returned as is.
			if (portafolioList != null && portafolioList.size() > 0) {
				// Repoints the shared client, so later calls through this client go to the detail
				// endpoint.
				this.getCliente().setUrl(baseUrl + UrlRepository.getUrl("urlObtenerPortafolioList"));
				Map data = new HashMap();
				data.put("sitio_id", this.getSitioId());
				data.put("usr_id", this.getUserId());
				// Ids are gathered in the order of the first reply; for example, folders 3 and 7
				// produce portafolios [3, 7] in the second request.
				List<Long> portafolioIds = new ArrayList<Long>();
				for (Portafolio portafolio : portafolioList) {
					portafolioIds.add(portafolio.getId());
				}
				data.put("portafolios", portafolioIds);
				json = this.getCliente().callRestService(data);
				// The first list is replaced entirely by the detailed folders from the second
				// reply.
				portafolioList = JSONConverter
						.getInstance().convert(json.getJSONArray("portafolios"), Portafolio.class);
			}

			PortafolioListResult listarPortafoliosDeUsuarioResult = new PortafolioListResult();
			listarPortafoliosDeUsuarioResult.setPortafolioList(portafolioList);			

			return listarPortafoliosDeUsuarioResult;			
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			PortafolioListResult listarPortafoliosDeUsuarioResult = new PortafolioListResult();
			listarPortafoliosDeUsuarioResult.setError(true);
			listarPortafoliosDeUsuarioResult.setMessage(e.getLocalizedMessage());
			return listarPortafoliosDeUsuarioResult;
		}		
	}
}
