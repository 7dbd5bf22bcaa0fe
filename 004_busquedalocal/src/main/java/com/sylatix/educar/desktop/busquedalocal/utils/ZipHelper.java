package com.sylatix.educar.desktop.busquedalocal.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Empaqueta en zip los recursos y las clases que se exportan.
 */
public class ZipHelper {

	private static Logger log = LoggerFactory.getLogger(ZipHelper.class);

	private ZipHelper() {
		// Impedimos la instanciacion.
	}

	/**
	 * Agrega a la lista todos los archivos y carpetas que hay bajo el
	 * directorio, recorriendo las subcarpetas.
	 */
	public static void getAllFiles(File directorio, List<File> fileList) {
		File[] files = directorio.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			fileList.add(file);
			if (file.isDirectory()) {
				getAllFiles(file, fileList);
			}
		}
	}

	/**
	 * Escribe en rutaZip los archivos y carpetas de la lista, con su ruta relativa al
	 * directorio dado. Si falla, lo registra y borra el zip incompleto.
	 */
	public static void writeZipFile(String rutaZip, File directorio, List<File> fileList) {
		try {
			escribirZip(new File(rutaZip), directorio, "", fileList);
		} catch (IOException e) {
			log.error("No se pudo escribir el zip " + rutaZip + ": " + e.getMessage());
			new File(rutaZip).delete();
		}
	}

	/**
	 * Empaqueta la carpeta de un recurso en rutaZip, con sus entradas bajo
	 * [nombreCarpeta]/ como las lee el importador.
	 * 
	 * @param rutaBase carpeta local, bajo la cual se crea la de exportar
	 * @param nombreCarpeta nombre de la carpeta dentro del zip
	 * @param rutaCarpeta carpeta a empaquetar
	 * @param rutaZip zip a crear
	 */
	public static void zipDir(String rutaBase, String nombreCarpeta, String rutaCarpeta,
			String rutaZip) throws IOException {
		new File(rutaBase + Constants.EXPORTAR_PATH).mkdirs();
		File carpeta = new File(rutaCarpeta);
		List<File> fileList = new ArrayList<File>();
		getAllFiles(carpeta, fileList);
		escribirZip(new File(rutaZip), carpeta, nombreCarpeta + "/", fileList);
	}

	private static void escribirZip(File zip, File directorio, String prefijo, List<File> fileList)
			throws IOException {
		String rutaDirectorio = directorio.getCanonicalPath();
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
		try {
			for (File file : fileList) {
				String relativa = file.getCanonicalPath().substring(rutaDirectorio.length() + 1)
						.replace(File.separatorChar, '/');
				if (file.isDirectory()) {
					// las carpetas vacias tambien se restauran al descomprimir
					zos.putNextEntry(new ZipEntry(prefijo + relativa + "/"));
				} else {
					zos.putNextEntry(new ZipEntry(prefijo + relativa));
					Files.copy(file.toPath(), zos);
				}
				zos.closeEntry();
			}
		} finally {
			zos.close();
		}
	}
}
