/*
 * Holds the two base URLs and builds full online URLs by putting one of them in front of a
 * template from UrlRepository. Call setBaseUrl and setVideoBaseUrl before any getter, or the
 * getters join the template to a null base.
 */
package com.sylatix.educar.apidomain.configuracion;

import com.sylatix.educar.apidomain.api.UrlRepository;

import java.text.MessageFormat;

public class Configurador {
	
	private String baseUrl;
	private String videoBaseUrl;
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;		
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}
	
	public String getUrlImagenesOnlineCompleta() {
		return getBaseUrl() + UrlRepository.getUrl("urlImagenesOnline");
	}
	
	/**
	 * idVideo fills placeholder {0} and idRecurso fills {1} of the template. The result goes after
	 * the video base URL, not the general base URL.
	 */
	public String getUrlVideoFormatoOnlineCompleta(String idVideo, Long idRecurso){
		String url = MessageFormat.format(UrlRepository.getUrl("urlVideoFormatoOnline"), idVideo, idRecurso);
		return getVideoBaseUrl() + url;
	}
	
	public String getUrlFilesOnlineCompleta(){
		return getBaseUrl() + UrlRepository.getUrl("urlFilesFormatoOnline");
	}
	
	public String getUrlUnidadHtmlOnlineCompleta() {
		return getBaseUrl() + UrlRepository.getUrl("urlUnidadHtmlOnline");
	}

	public void setVideoBaseUrl(String videoBaseUrl) {
		this.videoBaseUrl = videoBaseUrl;		
	}

	public String getVideoBaseUrl() {
		return videoBaseUrl;
	}
}
