/*
 * Compares the locally installed version with the remote one and carries the change notes and
 * download address needed to offer an update.
 */
package com.sylatix.educar.desktop.online.domain;

public class ActualizacionDisponible {

	private String versionLocal;
	private String versionRemota;
	private String descripcionCambios;
	private String urlDescarga;
	
	
	public String getVersionLocal() {
		return versionLocal;
	}
	public void setVersionLocal(String versionLocal) {
		this.versionLocal = versionLocal;
	}
	public String getVersionRemota() {
		return versionRemota;
	}
	public void setVersionRemota(String versionRemota) {
		this.versionRemota = versionRemota;
	}
	public String getDescripcionCambios() {
		return descripcionCambios;
	}
	public void setDescripcionCambios(String descripcionCambios) {
		this.descripcionCambios = descripcionCambios;
	}
	public String getUrlDescarga() {
		return urlDescarga;
	}
	public void setUrlDescarga(String urlDescarga) {
		this.urlDescarga = urlDescarga;
	}

	/**
	 * Reports an update whenever the two version strings differ in any way, not only when the
	 * remote one is newer.
	 */
	public boolean hayQueActualizar(){
		
		boolean result;
		
		// getVersionLocal must be set before this call, since equals is invoked on it. For
		// example, local "1.2" and remote "1.3" give true, and "1.2" against "1.2" gives false.
		if(this.getVersionLocal().equals(this.getVersionRemota())){
			result=false;
		}else{
			result = true;
		}
		
		return result;
	}
}
