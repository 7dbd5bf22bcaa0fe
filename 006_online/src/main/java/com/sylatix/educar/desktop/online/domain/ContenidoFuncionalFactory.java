/*
 * Maps numeric resource-type codes to creators that build the matching ContenidoFuncional
 * subclass. Callers use get(code) to fetch a creator and then call create() for an empty instance
 * or populate(json, recId) to build one from a JSON response. Only the video creator (code 2)
 * reads the JSON. The others return a new empty object, and no creator reads recId.
 */
package com.sylatix.educar.desktop.online.domain;

import com.sylatix.educar.apidomain.converters.ConversorJSONContenido;
import com.sylatix.educar.apidomain.domain.ContenidoArticulo;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fábrica de Contenidos funcional por Tipo
 * 
 */
public class ContenidoFuncionalFactory {

	/**
	 * The map is filled once, in the constructor. Each instance has its own copy, and no method
	 * changes it afterwards.
	 */
	private HashMap<Integer, ICreacionContenidoFuncional> tipoRecurso = new HashMap<Integer, ICreacionContenidoFuncional>();

	/**
	 * The registered codes are 1, 2, 5, 7, 8, 10 and 13. Any other code has no entry.
	 */
	public ContenidoFuncionalFactory() {

		// unidad HTML
		tipoRecurso.put(1, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoUnidadHtml();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
					 {
				// The JSON and recId are not read here, so the result is the same as calling
				// create().
				return new ContenidoUnidadHtml();
			}

		});

		// video
		tipoRecurso.put(2, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoVideo();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
							throws JSONException {

				// ConversorJSONContenido fills the video from the JSON. A JSONException from it
				// passes straight to the caller.
				return ConversorJSONContenido
						.convertirJsonAVideo(jsonObject);
			}

		});

		// contenido simple
		tipoRecurso.put(5, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoSimple();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
					 {
				return new ContenidoSimple();
			}

		});

		// flash
		tipoRecurso.put(7, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoFlash();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
							throws JSONException {

				// Declares JSONException but builds only an empty flash content, so it never
				// throws one.
				return new ContenidoFlash();
			}

		});
		// podcast
		tipoRecurso.put(8, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoPodcast();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
					 {
				return new ContenidoPodcast();
			}

		});

		// articulo
		tipoRecurso.put(10, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoArticulo();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
					 {
				return new ContenidoArticulo();
			}

		});

		// galeria de imagenes
		tipoRecurso.put(13, new ICreacionContenidoFuncional() {

			@Override
			public ContenidoFuncional create() {
				return new ContenidoGaleriaImagenes();
			}

			@Override
			public ContenidoFuncional populate(JSONObject jsonObject, Long recId)
					 {
				return new ContenidoGaleriaImagenes();
			}

		});

	}

	/**
	 * Returns null for any code that is not registered, for example 3 or 4, so callers must check
	 * the result before using it.
	 */
	public ICreacionContenidoFuncional get(Integer codigo) {
		return tipoRecurso.get(codigo);
	}

}
