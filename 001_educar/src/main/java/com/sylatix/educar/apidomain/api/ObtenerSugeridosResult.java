package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de {@link ObtenerSugeridosRequest}: de donde descargar el lote de
 * recursos sugeridos para el replicador, con su token y su md5 (como
 * {@link ObtenerDestacadosResult} y {@link ObtenerCatalogoResult}).
 */
public class ObtenerSugeridosResult extends AbstractGeneralResult {

	private String urlDescarga;
	private String token;
	private String md5;
	private static Logger log = LoggerFactory.getLogger(ObtenerSugeridosResult.class);

	@Override
	public void parsear() {
		try {
			this.setUrlDescarga(this.getJsonResult().getString("url_descarga"));
			this.setToken(this.getJsonResult().getString("token"));
			this.setMd5(this.getJsonResult().getString("md5"));
		} catch (Exception e) {
			this.setError(true);
			this.setMessage(e.getMessage());
			log.error(e.getMessage());
		}
	}

	public String getUrlDescarga() {
		return urlDescarga;
	}

	public void setUrlDescarga(String urlDescarga) {
		this.urlDescarga = urlDescarga;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
