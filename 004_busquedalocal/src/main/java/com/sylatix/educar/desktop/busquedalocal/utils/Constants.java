/*
 * Shared constants for the local search module: path segments for the repository and export
 * folders, the resource archive extension, export error codes, and settings for tipos educativos.
 */
package com.sylatix.educar.desktop.busquedalocal.utils;

public interface Constants {

	// Repositorio
	public static final String REPOSITORIO_PATH = "/repositorio/";
	
	/**
	 * Includes the leading dot, so it can be appended directly to a base name.
	 */
	public static final String EXTENSION_ARCHIVO_RECURSO = ".zip";
	
	//Directorio de exportar
	public static final String EXPORTAR_PATH = "/exportar/";
	
	// ERROR CODE

	public static final Integer ERROR_EMPAQUETANDO_RECURSO = 0;
	public static final Integer ERROR_GRABANDO_RECURSO = 1;
	
	// Tipos educativos
	public static final String TIPOSEDUCATIVOS_CONTEXT = "tiposEducativos";
	public static final String VISTAPORDEFECTO = "lista";
	
}
