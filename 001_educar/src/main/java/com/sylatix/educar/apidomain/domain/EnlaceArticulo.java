package com.sylatix.educar.apidomain.domain;

/**
 * Enlace de un artículo, con su HTML.
 */
public class EnlaceArticulo {

	private Long id;

	private String html;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}
}
