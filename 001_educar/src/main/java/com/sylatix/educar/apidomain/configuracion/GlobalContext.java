package com.sylatix.educar.apidomain.configuracion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contexto global de la aplicacion: el mapa, unico en toda la aplicacion, en el
 * que se guardan los catalogos ya pedidos (temas, tipos educativos, idiomas,
 * modalidades, formatos, extracurriculares, ...).
 */
public class GlobalContext {

	private static GlobalContext globalContext = new GlobalContext();

	private Map<String, Object> valores = Collections.synchronizedMap(new HashMap<String, Object>());

	public static GlobalContext getInstance() {
		return globalContext;
	}

	public Object get(String key) {
		return valores.get(key);
	}

	public void put(String key, Object value) {
		valores.put(key, value);
	}
}
