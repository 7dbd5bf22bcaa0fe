package com.sylatix.educar.apidomain.api;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Rutas de los metodos de la API del portal, una por clave, leidas de
 * <code>apiURL.properties</code>. Cada ruta se agrega a la URL base de la API
 * (sin barra final); las que terminan en <code>/</code> son prefijos a los que
 * se agrega un identificador.
 */
public class UrlRepository {

	private static Properties urls;

	private static void recuperarProperties(Properties prop) {
		try (InputStream in = UrlRepository.class.getResourceAsStream("/com/sylatix/educar/apidomain/api/apiURL.properties")) {
			prop.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file is loaded once, on the first call. Synchronized so two first calls cannot both load
	 * it. An unknown key returns null.
	 */
	public static synchronized String getUrl(String key) {
		if (urls == null) {
			urls = new Properties();
			recuperarProperties(urls);
		}
		return urls.getProperty(key);
	}
}
