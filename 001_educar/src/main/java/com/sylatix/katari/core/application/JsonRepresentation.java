package com.sylatix.katari.core.application;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

/**
 * La representacion JSON de un resultado, para escribirla como respuesta de un
 * pedido.
 */
public class JsonRepresentation {

	private final JSONObject json;

	public JsonRepresentation(JSONObject json) {
		this.json = json;
	}

	/**
	 * Escribe el JSON en el writer y lo vacia.
	 */
	public void write(Writer writer) throws IOException {
		writer.write(json.toString());
		writer.flush();
	}
}
