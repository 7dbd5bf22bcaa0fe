package com.sylatix.educar.apidomain.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crea el contenido funcional de un tipo dado, vacío (recursos lite) o a partir
 * de los datos de la API (recurso completo). Lo usa
 * {@link ContenidoFuncionalFactory}.
 */
public interface ICreacionContenidoFuncional {

	/**
	 * Creates empty content, for lite resources that carry no functional data from the API.
	 */
	ContenidoFuncional create();

	/**
	 * @param datos el objeto "data" del tipo funcional del recurso
	 */
	ContenidoFuncional populate(JSONObject datos) throws JSONException;
}
