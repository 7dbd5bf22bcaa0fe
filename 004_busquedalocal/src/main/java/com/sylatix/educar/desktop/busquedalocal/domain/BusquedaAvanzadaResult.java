/*
 * Local advanced-search result that extends the API result with a count of files found.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

public class BusquedaAvanzadaResult extends com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult {

	private Long archivosEncontrados;

	public Long getArchivosEncontrados() {
		return archivosEncontrados;
	}

	public void setArchivosEncontrados(Long archivosEncontrados) {
		this.archivosEncontrados = archivosEncontrados;
	}
	
}
