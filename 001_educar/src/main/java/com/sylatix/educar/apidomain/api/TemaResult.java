package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase que almacena el resultado de la búsqueda de temas. Organiza los temas
 * por nivel.
 * 
 */
public class TemaResult extends AbstractGeneralResult {

	/**
	 * Level keys. The constructor creates an empty list for each one, so organizarAreasPorNivel
	 * can add to the lists for ids 1 to 4 without a null check.
	 */
	public final static Integer INICIAL_ID = 1;

	public final static Integer PRIMARIA_ID = 2;

	public final static Integer SECUNDARIA_ID = 3;

	public final static Integer SUPERIOR_ID = 4;

	private static Logger log = LoggerFactory.getLogger(TemaResult.class);

	private List<Tema> listaTemas;

	private final HashMap<Integer, List<Tema>> temasPorNivel = new HashMap<Integer, List<Tema>>();
	private boolean temasOrganizados;
	private List<TemaAmountCounter> contadorDeTemas;

	/**
	 * Constructor.
	 */
	public TemaResult() {
		super();
		// Because of these four entries, the filter gets an empty list rather than null for a
		// known level with no areas. Any other id gets null from the map.
		getTemasPorNivel().put(INICIAL_ID, new ArrayList<Tema>());
		getTemasPorNivel().put(PRIMARIA_ID, new ArrayList<Tema>());
		getTemasPorNivel().put(SECUNDARIA_ID, new ArrayList<Tema>());
		getTemasPorNivel().put(SUPERIOR_ID, new ArrayList<Tema>());
	}

	/**
	 * Todos los temas.
	 * 
	 * @return Una lista de {@link Tema}.
	 */
	public List<Tema> getListaTemas() {
		return listaTemas;
	}

	/**
	 * Setea y ordena por niveles una lista de {@link Tema}.
	 * 
	 * @param listaTemas
	 */
	public void setListaTemas(List<Tema> listaTemas) {
		this.listaTemas = listaTemas;
		// Organizing happens on every set, and it sets temasOrganizados, so getAreasPorNivel will
		// not organize again.
		organizarAreasPorNivel();
	}

	@Override
	public void parsear() {

		try {

			this.setListaTemas(TemaRepository

			.completarDatosDeTemas(JSONConverter.getInstance().convert(this.getJsonResult().getJSONArray("temas"),
					Tema.class)));
		} catch (Exception e) {
			log.error("Problemas al parsear el Json");
			setError(true);
			setMessage(e.getMessage());
		}
	}

	/**
	 * Recupera los temas que son áreas de acuerdo a los niveles.
	 * 
	 * @return Un {@link List} de {@link Tema}.
	 */
	public List<Tema> getAreas() throws ServidorException {

		ArrayList<Tema> areas = new ArrayList<Tema>();

		List<Tema> temas = this.getListaTemas();

		// sin temas (el pedido o su parseo fallaron) no hay areas
		if (temas == null) {
			return areas;
		}

		for (Tema tema : temas) {

			// Only temas with nivel 2 count as areas. Their padre id then picks one of the four
			// levels.
			if (tema.getNivel().equals(Integer.valueOf(2))) {
				areas.add(tema);
			}
		}

		return areas;
	}

	/**
	 * Organiza los niveles de los temas en cuatro niveles: Inicial, Primaria,
	 * Secundaria y Superior.
	 */
	private void organizarAreasPorNivel() {
		// This flag is set before fetching, so a failed organize is not retried by
		// getAreasPorNivel.
		temasOrganizados = true;
		List<Tema> temas = null;
		try {
			temas = this.getAreas();
		} catch (ServidorException e) {
			setError(true);
			setMessage("No se pudieron obtener los temas");
			log.warn("No se pudieron obtener los temas");
		}

		// If an error is already set, for example from parsear, nothing is added and the level
		// lists stay empty.
		if (!getError())
			for (Tema tema : temas) {

				// The padre id goes through its string form to an int. For example, padre id 3
				// goes to SECUNDARIA_ID. Ids outside 1 to 4 match no case and the tema is dropped.
				switch (new Integer(tema.getPadre().getId().toString()).intValue()) {
				case 1:
					getTemasPorNivel().get(INICIAL_ID).add(tema);
					break;
				case 2:
					getTemasPorNivel().get(PRIMARIA_ID).add(tema);
					break;
				case 3:
					getTemasPorNivel().get(SECUNDARIA_ID).add(tema);
					break;
				case 4:
					getTemasPorNivel().get(SUPERIOR_ID).add(tema);
					break;
				}

			}
	}

	/**
	 * Recupera las áreas de acuerdo a los niveles (Inicial, Primaria, Secundaria
	 * y Superior).
	 * 
	 * @param codigoDeNivel
	 * @return Un {@link List} de {@link Tema}.
	 */
	public List<Tema> getAreasPorNivel(Integer codigoDeNivel) {
		// Organizes here as well, in case setListaTemas was never called.
		if (!temasOrganizados)
			organizarAreasPorNivel();
		return TemaRepository.filtrarTemasConRecursos(getTemasPorNivel().get(codigoDeNivel), this.getContadorDeTemas());
	}

	private HashMap<Integer, List<Tema>> getTemasPorNivel() {
		return temasPorNivel;
	}

	/**
	 * Setea la lista de contadores de temas.
	 * 
	 * @param contadorDeTemas
	 */
	public void setContadorDeTemas(List<TemaAmountCounter> contadorDeTemas) {
		this.contadorDeTemas = contadorDeTemas;
	}

	/**
	 * Recupera la lista de contadores de temas.
	 */
	public List<TemaAmountCounter> getContadorDeTemas() {
		return contadorDeTemas;
	}
}
