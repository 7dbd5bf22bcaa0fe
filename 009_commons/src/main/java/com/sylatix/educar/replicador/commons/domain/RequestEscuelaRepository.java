package com.sylatix.educar.replicador.commons.domain;

import java.util.Map;

/**
 * Arma los pedidos ({@link EscuelaRequest}) al servidor de la escuela (el
 * replicador). Se configura una vez con la direccion del servidor; cada
 * comando da la ruta (de <code>escuelaURL.properties</code>) y, si los tiene,
 * los parametros, y pide el {@link EscuelaRequest}, que los consume.
 * <p>
 * Las consultas (POST) van a <code>baseUrl + ruta</code>; las descargas (GET) a
 * <code>scheme://host:port + landingPage + "/" + ruta</code>.
 */
public class RequestEscuelaRepository {

	private String baseUrl;
	private String scheme;
	private String host;
	private int port;
	private String landingPage;
	private String urlEjecutar;
	private Map<String, String> parametros;

	/**
	 * Arma el pedido con la ruta y los parametros dados, y los olvida para que
	 * el proximo comando no los herede.
	 */
	public synchronized EscuelaRequest getEscuelaRequest() {
		EscuelaRequest request = new EscuelaRequest(baseUrl, urlEjecutar, parametros, scheme, host, port,
				landingPage);
		urlEjecutar = null;
		parametros = null;
		return request;
	}

	public synchronized void setUrlEjecutar(String urlEjecutar) {
		this.urlEjecutar = urlEjecutar;
	}

	public synchronized void setParametros(Map<String, String> parametros) {
		this.parametros = parametros;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setLandingPage(String landingPage) {
		this.landingPage = landingPage;
	}
}
