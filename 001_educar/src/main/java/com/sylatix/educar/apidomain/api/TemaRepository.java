package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 
 * Acceso a los temas guardados en el contexto.
 * 
 */
public class TemaRepository {

	/**
	 * Devuelve una lista de padres, con el orden fijo desde el padre mas grande
	 * hasta el mas especifico, o sea el de los hijos.
	 *
	 * @return Una lista ordenada de Temas
	 */
	public static List<Tema> getListaDePadres(Long temaId) {

		// The list is built from the child up to the root. The theme and every parent id must
		// exist in the global list, otherwise getTema returns null and the next access throws.
		List<Tema> filtrosAplicados = new ArrayList<Tema>();
		Tema filtroTema = getTema(temaId);
		filtrosAplicados.add(filtroTema);

		// mientras el padre no tenga un id nulo, agrego a la lista los temas..
		while (filtroTema.getPadre() != null && filtroTema.getPadre().getId() != null) {

			// tomo el padre del tema padre, y lo cargo
			filtroTema = getTema(filtroTema.getPadre().getId());

			// lo agrego a la lista, pero despues hay que ordenarla.
			filtrosAplicados.add(filtroTema);

		}

		// Relies on Tema's natural ordering to put the broadest parent first.
		Collections.sort(filtrosAplicados);
		return filtrosAplicados;
	}

	/**
	 * Devuelve una lista de temas del context
	 * 
	 * @return lista de temas del contecto
	 */
	@SuppressWarnings("unchecked")
	public static List<Tema> getTemas() {
		// Returns null until the themes have been loaded into the context.
		return (List<Tema>) GlobalContext.getInstance().get(Constants.GLOBAL_TEMAS);
	}

	/**
	 * Devuelve un Tema recibiendo el ID del mismo
	 * 
	 * @param temaId El id del tema.
	 * @return el tema con el id pedido.
	 */
	public static Tema getTema(Long temaId) {

		List<Tema> listaTemas = getTemas();

		for (Tema tema : listaTemas) {

			// Every theme in the list needs a non-null id. A null temaId matches nothing, so null
			// is returned.
			if (tema.getId().equals(temaId)) {
				return tema;
			}// if
		} // for

		return null;
	}

	/**
	 * Devuelve el padre del tema, si no hay padre devuelve null
	 * 
	 * @param temaHijo El tema hijo
	 * @return El padre, si no hay padre devuelve null
	 */
	public static Tema searchParent(Tema temaHijo) {

		if (temaHijo.getPadre() != null) {
			// A parent with a null id also yields null here, because nothing matches.
			return getTema(temaHijo.getPadre().getId());
		}

		return null;

	}// searchParent()

	/**
	 * Recibo una lista de temas FORZOSAMENTE con
	 * algun padre, uno jerarquico o uno virtual. Creo un hash con esos temas
	 * haciendo coincidir el id del padre con el objeto correspondiente y
	 * dependiendo a que tipo pertenece el padre asigno el nivel.
	 *
	 * @param temas La lista de temas
	 */
	public static List<Tema> completarDatosDeTemas(List<Tema> temas) {

		HashMap<Long, Tema> temasHash = new HashMap<Long, Tema>();

		// lleno el hashmap con los temas, clave el id y valor el tema
		for (Tema tema : temas) {

			temasHash.put(tema.getId(), tema);
		}

		// Every theme must have a non-null padre, and every non-null parent id must be in the
		// list, otherwise this throws. Any depth beyond two parents also gets level 3.
		for (Tema tema : temas) {

			if (tema.getPadre().getId() == null) {

				tema.setNivel(1);

			} else if (temasHash.get(tema.getPadre().getId()).getPadre().getId() == null) {

				tema.setNivel(2);

			} else {

				tema.setNivel(3);

			}

		}

		return temas;

	}

	/**
	 * Devuelve una lista de temas que tienen al menos un recurso
	 *
	 * @param listaTemas      lista de los temas
	 * @param contadorDeTemas lista de objetos tipo TemasCantidades
	 * @return una lista de temas sin los que tienen 0 en el contador
	 */
	public static List<Tema> filtrarTemasConRecursos(List<Tema> listaTemas,
			List<TemaAmountCounter> contadorDeTemas) {

		List<Tema> temasFiltrados = new ArrayList<Tema>();

		for (Tema tema : listaTemas) {

			for (TemaAmountCounter temaContador : contadorDeTemas) {

				// si tienen el mismo id y tiene al menos un recurso
				// lo agrego a la lista de filtrados para que lo lea el usuario..
				if (Objects.equals(temaContador.getId(), tema.getId()) && temaContador.getCount() > 0) {

					temasFiltrados.add(tema);
					// Stops at the first matching counter, so each theme is added at most once
					// even if counters repeat.
					break;

				}

			}
		}

		return temasFiltrados;

	}

	/**
	 * Devuelve una lista de temas segun el nivel que se quiere solicitar
	 *
	 * @param nivel 1, 2 o 3 es el nivel que pido
	 * @return Los Temas filtrados por nivel
	 */
	public static List<Tema> getTemasNivel(Integer nivel) {

		List<Tema> temasDelNivel = new ArrayList<>();
		List<Tema> temas = getTemas();

		for (Tema tema : temas) {

			if (tema.getNivel() == nivel) {

				temasDelNivel.add(tema);

			}

		}
		return temasDelNivel;
	}

}
