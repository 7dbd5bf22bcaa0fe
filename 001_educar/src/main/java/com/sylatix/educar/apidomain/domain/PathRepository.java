package com.sylatix.educar.apidomain.domain;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PathRepository {

	private static void recuperarProperties(Properties prop) {
		try {
			prop.load(PathRepository.class.getResourceAsStream("/com/sylatix/educar/desktop/importador/importador.properties"));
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
		return (prop.getProperty("repositorio.local") + prop.getProperty("repositorio.local.importar"));
	}

}
