/*
 * Looks up settings in the classpath resource /configuraciones.properties through one static
 * Properties object. get reloads the resource on every call, then reads the key, and returns null
 * when the key is absent.
 */
package com.sylatix.educar.apidomain.domain;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.Properties;

public class Configuraciones {

	private Configuraciones() {
		// Impedimos la instanciacion.
	}
	
	private static Properties prop = new Properties();

	/**
	 * Read errors are printed, and keys loaded earlier stay in place.
	 */
	private static void recuperarProperties(Properties prop) {
		try (InputStream in = Configuraciones.class.getResourceAsStream("/configuraciones.properties")) {
			prop.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String get(String key) {
		try {
			recuperarProperties(prop);
			return prop.getProperty(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

}
