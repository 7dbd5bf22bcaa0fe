package com.sylatix.educar.desktop.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Utilidades para descomprimir archivos zip.
 */
public class ZipUtils {

	private ZipUtils() {
		// Impedimos la instanciacion.
	}

	/**
	 * Descomprime el archivo zip dado dentro del directorio destino, creando
	 * las carpetas que hagan falta y reemplazando los archivos existentes.
	 * 
	 * @param archivoZip el zip a descomprimir
	 * @param destino directorio donde se descomprime
	 * @throws ZipException si el zip esta mal formado o alguna entrada queda
	 *             fuera del directorio destino
	 * @throws IOException si no se puede leer el zip o escribir en el destino
	 */
	public static void unzipArchive(File archivoZip, File destino) throws IOException {
		// The trailing separator keeps a sibling such as /tmp/d2 from passing a prefix check meant
		// for /tmp/d.
		String rutaDestino = destino.getCanonicalPath() + File.separator;
		ZipFile zip = new ZipFile(archivoZip);
		try {
			Enumeration<? extends ZipEntry> entradas = zip.entries();
			while (entradas.hasMoreElements()) {
				ZipEntry entrada = entradas.nextElement();
				File salida = new File(destino, entrada.getName());
				// Entries that resolve outside the destination are rejected, including ones using
				// "..". Example: with destination /tmp/d, an entry "../x" resolves to /tmp/x,
				// which does not start with "/tmp/d/".
				if (!salida.getCanonicalPath().startsWith(rutaDestino)) {
					throw new ZipException("La entrada " + entrada.getName()
							+ " queda fuera del directorio " + destino);
				}
				if (entrada.isDirectory()) {
					salida.mkdirs();
				} else {
					// An entry's parent folder may have no entry of its own in the zip, so it is
					// created here.
					salida.getParentFile().mkdirs();
					InputStream in = zip.getInputStream(entrada);
					try {
						// Files that already exist are overwritten.
						Files.copy(in, salida.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} finally {
						in.close();
					}
				}
			}
		} finally {
			zip.close();
		}
	}
}
