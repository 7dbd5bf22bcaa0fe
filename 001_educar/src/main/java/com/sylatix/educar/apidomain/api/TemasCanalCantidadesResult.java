package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.ConversorTemasCanalCantidades;
import com.sylatix.educar.apidomain.domain.TemasCanalCantidades;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Almacena el resultado de la consulta de cantidades de recursos y temas por
 * canal.
 * 
 */
public class TemasCanalCantidadesResult extends AbstractGeneralResult {
	private static final Logger log = LoggerFactory.getLogger(TemasCanalCantidadesResult.class);

	/**
	 * Stays null until parsear succeeds.
	 */
	private List<TemasCanalCantidades> listaTemasCanalCantidades;

	/**
	 * Constructor
	 */
	public TemasCanalCantidadesResult() {
		super();
	}

	/**
	 * Lista de {@link TemasCanalCantidades}
	 * 
	 * @return Un {@link List} de {@link TemasCanalCantidades}
	 */
	public List<TemasCanalCantidades> getListaTemasCanalCantidades() {
		return listaTemasCanalCantidades;
	}

	@Override
	public void parsear() {
		try {
			ConversorTemasCanalCantidades conversor = new ConversorTemasCanalCantidades();
			// Any conversion failure is caught. It marks the result as an error and leaves the
			// list null.
			listaTemasCanalCantidades = conversor.jsonObjectToListaDeTemasCanalCantidadesResult(getJsonResult());
		} catch (Exception e) {
			log.error("Problemas al parsear el Json");
			setError(true);
			setMessage(e.getMessage());
		}
	}

}
