package com.sylatix.educar.apidomain.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase Permite realizar cambios en la modificacion de notas por parte del
 * usuario.
 * 
 *
 */
public class ModificarNotaDeRecursoRequest extends
		AbstractGeneralRequest<ModificarNotaDeRecursoResult> {

	private static String url = UrlRepository.getUrl("urlModificarUnaNota");
	private static Logger log = LoggerFactory
			.getLogger(ModificarNotaDeRecursoRequest.class);

	/**
	 * Stored but not read; the request URL is fixed in the constructor.
	 */
	private String baseUrl;
	private Map data;

	/**
	 * Constructor de la clase.
	 * 
	 * @param baseUrl
	 * @param clientConfigurator
	 * @param sitioId
	 * @param appName
	 * @param privateKey
	 */
	public ModificarNotaDeRecursoRequest(String baseUrl,
			IClienteHttp clientConfigurator, String sitioId, String appName,
			String privateKey) {
		super(baseUrl + url, clientConfigurator, sitioId, appName, privateKey);
		setBaseUrl(baseUrl);
		// sitio_id is written at construction, so replacing the map through setData drops it and
		// every field set before.
		setData(new LinkedHashMap());
		getData().put("sitio_id", this.getSitioId());
	}

	/**
	 * Sends whatever fields the setters put into data. On failure the message is a fixed text, and
	 * the exception detail goes only to the log.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ModificarNotaDeRecursoResult ejecutar() {

		Client cliente = this.getCliente();

		ModificarNotaDeRecursoResult resultado = new ModificarNotaDeRecursoResult();

		/*
		 * Agregar un try/catch porque si el servidor no responde tira un error.
		 */
		try {
			resultado.setJsonResult(cliente.callRestService(this.getData()));
		} catch (Exception e) {
			resultado.setError(true);
			resultado
					.setMessage("El servidor no responde a la consulta de modificar nota de  recurso");
			log.warn(
					"El servidor no responde a la consulta de modificar nota de recurso, "
							+ e.getMessage());
			return resultado;
		}
		resultado.parsearResultado();
		return resultado;
	}

	/**
	 * Setea el baseURL
	 * 
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * @return
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * @param data
	 */
	public void setData(Map data) {
		this.data = data;
	}

	/**
	 * @return
	 */
	public Map getData() {
		return data;
	}

	/**
	 * @param idRecurso
	 */
	public void setRecursoId(Long idRecurso) {
		// Each setter writes straight into data, so calling it again overwrites the previous
		// value.
		this.getData().put("rec_id", idRecurso);
	}

	public void setUserName(String userName) {
		this.getData().put("usr_id", userName);
	}

	public void setLoginToken(String loginToken) {
		this.getData().put("login_token", loginToken);
	}

	public void setNotaId(Long notaId) {
		this.getData().put("nota_id", notaId);
	}

	public void setCuerpoNota(String textoNota) {
		this.getData().put("nota_cuerpo", textoNota);
	}

}
