/*
 * Static lookup of values from the configuraciones.properties classpath resource. Every call to
 * get reloads the resource into one shared Properties, so values read from the resource overwrite
 * earlier ones.
 */
package com.sylatix.educar.desktop.importador.domain;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;

public class Configuraciones {

	private Configuraciones() {
	}

	private static Properties prop = new Properties();

	/**
	 * A failed read is only printed and leaves the previously loaded values in place.
	 */
	private static void recuperarProperties(Properties prop) {
		try {
			prop.load(Configuraciones.class.getResourceAsStream("/com/sylatix/educar/desktop/importador/configuraciones.properties"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		try {
			recuperarProperties(prop);
			// Gives null for a key that is not in the resource.
			return prop.getProperty(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
