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

/**
 * Clase que deriva del objeto
 * {@link AbstractGeneralRequest AbstractGeneralRequest} para poder obtener una
 * consulta desde el servidor con el modulo Navegar Por Coleccion
 * 
 */
public class NavegarPorColeccionRequest extends AbstractGeneralRequest {
	private static String url = UrlRepository.getUrl("urlDestacadosBloque");
	private static Logger log = LoggerFactory.getLogger(NavegarPorColeccionRequest.class);

	private String baseUrl;

	/**
	 * Constructor.
	 */
	public NavegarPorColeccionRequest(String baseUrl,
			IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		super(
				baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		setBaseUrl(baseUrl);
	}

	/**
	 * Metodo que se encarga de hacer la consulta al servicio, para obtener los
	 * destacados del bloque Navegar Por Coleccion.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NavegarPorColeccionResult ejecutar() {

		try {
			// The constructor URL is replaced here and set again before the second call, so the
			// order of these setUrl calls matters.
			this.getCliente().setUrl(
					this.getBaseUrl()
							+ UrlRepository.getUrl("urlBloquePorAlias"));

			Map data = new HashMap<Object, Object>();
			data.put("sitio_id", this.getSitioId());
			data.put("bloque_sitio_alias", Constants.ALIAS_NAVEGAR_POR_COLECCION);

			JSONObject jsonObject = this.getCliente().callRestService(data);

			/*
			 * Los temas de colecciones que muestra la aplicacion estan en un
			 * Bloque, por lo que es necesaria la consulta para recibir todos
			 * los parametros, el bloqueSitioId
			 */
			Bloque bloque = (Bloque) JSONConverter.getInstance().convert(
					jsonObject.getJSONObject("bloque"), Bloque.class);
			this.getCliente().setUrl(
					this.getBaseUrl()
							+ UrlRepository.getUrl("urlDestacadosBloque"));

			NavegarPorColeccionResult coleccionResult = new NavegarPorColeccionResult();
			coleccionResult.setColeccionList(new ArrayList<Destacado>());

			// A new map keeps the alias key out of the second request.
			data = new HashMap<Object, Object>();
			data.put("sitio_id", this.getSitioId());
			data.put("bloque_sitio_id", bloque.getId().toString());

			jsonObject = this.getCliente().callRestService(data);

			List<Destacado> coleccionList = JSONConverter.getInstance()
					.convert(jsonObject.getJSONArray("destacados"),
							Destacado.class);

			coleccionResult.getColeccionList().addAll(coleccionList);

			// Returned without parsearResultado; the list is filled directly above.
			return coleccionResult;
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());

			NavegarPorColeccionResult coleccionResult = new NavegarPorColeccionResult();
			coleccionResult.setError(true);
			coleccionResult.setMessage(e.getMessage());

			return coleccionResult;
		}
	}

	/**
	 * Metodo que devuelve el String de la BaseUrl
	 * 
	 * @return
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Metodo que recibe como paramentro el String, de la URL Base a la que sera
	 * redirigida la ejecucion del request al recurso solicitado.
	 * 
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
}
