package com.sylatix.educar.apidomain.domain;

/**
 * Datos del sitio del portal: la última versión de la aplicación y de dónde descargarla.
 */
public class SitioData {

	private String version;

	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
