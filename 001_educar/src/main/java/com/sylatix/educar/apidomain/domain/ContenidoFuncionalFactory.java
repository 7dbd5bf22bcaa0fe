/*
 * Maps integer content-type codes to creators: create gives an empty instance of the matching
 * content class, and populate builds one from JSON data. Codes 1, 2, 5, 7, 8 and 10 are registered
 * in the constructor. get returns null for any other code, so callers must check the result before
 * use.
 */
package com.sylatix.educar.apidomain.domain;

import com.sylatix.educar.apidomain.converters.ConversorJSONContenido;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContenidoFuncionalFactory {

	/**
	 * Keys are Integer, while the content classes declare their codes as Long, so a Long code has
	 * to be converted before calling get.
	 */
	private HashMap<Integer, ICreacionContenidoFuncional> tipoRecurso = new HashMap<>();

	public ContenidoFuncionalFactory() {
		tipoRecurso.put(1, /* Contenido HTML */
				new ICreacionContenidoFuncional() {
					@Override
					public ContenidoFuncional create() {
						return new ContenidoUnidadHtml();
					}

					@Override
					public ContenidoFuncional populate(JSONObject datos) {
						return new ContenidoUnidadHtml();
					}
				});

		// Only the video creator reads the JSON, delegating to
		// ConversorJSONContenido.convertirJsonAVideo, which may throw JSONException. The other
		// creators ignore datos and return the same empty instance as create.
		tipoRecurso.put(2, /* Contenido Video */
				new ICreacionContenidoFuncional() {
					@Override
					public ContenidoFuncional create() {
						return new ContenidoVideo();
					}

					@Override
					public ContenidoFuncional populate(JSONObject datos)
							throws JSONException {
						return ConversorJSONContenido.convertirJsonAVideo(datos);
					}
				});

		tipoRecurso.put(5, /* Contenido Simple */
				new ICreacionContenidoFuncional() {
					@Override
					public ContenidoFuncional create() {
						return new ContenidoSimple();
					}

					@Override
					public ContenidoFuncional populate(JSONObject datos) {
						return new ContenidoSimple();
					}
				});

		tipoRecurso.put(7, /* Contenido Flash */
				new ICreacionContenidoFuncional() {
					@Override
					public ContenidoFuncional create() {
						return new ContenidoFlash();
					}

					@Override
					public ContenidoFuncional populate(JSONObject datos) {
						return new ContenidoFlash();
					}
				});

		tipoRecurso.put(8, /* Contenido Podcast */
				new ICreacionContenidoFuncional() {
					@Override
					public ContenidoFuncional create() {
						return new ContenidoPodcast();
					}

					@Override
					public ContenidoFuncional populate(JSONObject datos) {
						return new ContenidoPodcast();
					}
				});

		tipoRecurso.put(10,/* Contenido Articulo */
				new ICreacionContenidoFuncional() {
					@Override
					public ContenidoFuncional create() {
						return new ContenidoArticulo();
					}

					@Override
					public ContenidoFuncional populate(JSONObject datos) {
						return new ContenidoArticulo();
					}
				});
	}

	public ICreacionContenidoFuncional get(Integer idContenido) {
		return tipoRecurso.get(idContenido);
	}

}
