/*
 * Reads the importer properties resource from the classpath and returns local repository paths
 * from it. Each public method loads a new Properties object, so nothing is kept between calls. If
 * reading fails, the error is only printed and the getters return null.
 */
package com.sylatix.educar.apidomain.domain;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PathRepository {

	private static void recuperarProperties(Properties prop) {
		try (InputStream in = PathRepository.class.getResourceAsStream("/com/sylatix/educar/desktop/importador/importador.properties")) {
			prop.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getRepositorioLocalPath() {
		final Properties prop = new Properties();
		recuperarProperties(prop);
		return prop.getProperty("repositorio.local");
	}
	
	public static String getPathImportarLocalPath() {
		final Properties prop = new Properties();
		recuperarProperties(prop);
		// The two values are joined with no separator, so the import path must carry its own
		// leading or trailing separator. If either key is absent, the text null appears in the
		// result.
		return (prop.getProperty("repositorio.local") + prop.getProperty("repositorio.local.importar"));
	}

}
