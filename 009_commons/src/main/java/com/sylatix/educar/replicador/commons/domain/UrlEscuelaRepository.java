/*
 * Looks up a service URL by key in the classpath properties file, reloading the file on every
 * call. An unknown key returns null. An `IOException` while reading is printed and the lookup
 * proceeds on empty properties.
 */
package com.sylatix.educar.replicador.commons.domain;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class UrlEscuelaRepository {

	private static void recuperarEscuelaProperties(Properties prop) {
		try (InputStream in = UrlEscuelaRepository.class.getResourceAsStream("/com/sylatix/educar/replicador/commons/escuelaURL.properties")) {
			prop.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getEscuelaUrl(String funcionEscuela) {
		Properties prop = new Properties();
		recuperarEscuelaProperties(prop);
		return prop.getProperty(funcionEscuela);
	}
}
