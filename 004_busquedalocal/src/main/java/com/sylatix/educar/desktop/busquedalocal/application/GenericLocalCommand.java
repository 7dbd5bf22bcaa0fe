package com.sylatix.educar.desktop.busquedalocal.application;

/**
 * Base de los commands que trabajan sobre archivos locales: la ruta de la
 * carpeta (el repositorio de recursos o la de archivos) la asigna Spring.
 */
public abstract class GenericLocalCommand {

	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
