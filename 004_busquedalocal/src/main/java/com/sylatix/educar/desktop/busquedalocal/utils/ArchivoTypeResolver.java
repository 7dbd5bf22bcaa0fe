package com.sylatix.educar.desktop.busquedalocal.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;

/**
 * Resuelve el tipo de un archivo de usuario segun su extension.
 */
public class ArchivoTypeResolver {

	private static final String TIPO_OTRO = "otro";

	private static final Map<String, String> TIPOS = new HashMap<String, String>();

	static {
		registrar("imagen", "jpg", "jpeg", "png", "gif", "bmp", "tif", "tiff", "svg");
		registrar("audio", "mp3", "wav", "ogg", "wma", "mid", "midi");
		registrar("video", "avi", "mpg", "mpeg", "mp4", "wmv", "flv", "mov", "ogv");
		registrar("texto", "doc", "docx", "odt", "rtf", "txt");
		registrar("planilla", "xls", "xlsx", "ods", "csv");
		registrar("presentacion", "ppt", "pptx", "pps", "ppsx", "odp");
		registrar("pdf", "pdf");
		registrar("web", "htm", "html");
		registrar("flash", "swf");
		registrar("comprimido", "zip", "rar", "7z", "gz");
	}

	private ArchivoTypeResolver() {
		// Impedimos la instanciacion.
	}

	private static void registrar(String tipo, String... extensiones) {
		for (String extension : extensiones) {
			TIPOS.put(extension, tipo);
		}
	}

	/**
	 * @return el tipo del archivo subido (imagen, audio, video, texto,
	 *         planilla, presentacion, pdf, web, flash, comprimido u otro)
	 */
	public static String getArchivoType(FileItem fileItem) {
		return getArchivoType(fileItem.getName());
	}

	/**
	 * @return el tipo del archivo (imagen, audio, video, texto, planilla,
	 *         presentacion, pdf, web, flash, comprimido u otro)
	 */
	public static String getArchivoType(File file) {
		return getArchivoType(file.getName());
	}

	private static String getArchivoType(String nombre) {
		String tipo = TIPOS.get(FilenameUtils.getExtension(nombre).toLowerCase());
		return tipo == null ? TIPO_OTRO : tipo;
	}
}
