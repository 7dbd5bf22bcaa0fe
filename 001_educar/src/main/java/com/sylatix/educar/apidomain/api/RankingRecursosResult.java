package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * El resultado de la consulta
 */
public class RankingRecursosResult extends AbstractGeneralResult {

	/**
	 * el url del repositorio
	 */
	private String baseUrl;

	/**
	 * La lista de recursos
	 */
	private List<Recurso> recurso;
	/**
	 * Ranked ids, in ranking order. They must be set before parsear runs.
	 */
	private List<Long> lista;

	private static Logger log = LoggerFactory.getLogger(RankingRecursosResult.class);

	public RankingRecursosResult() {
	}

	/**
	 * Tomo la lista de recursos y la guardo.
	 */
	@Override
	public void parsear() {

		// Proceso el resultado JSON
		try {

			List<Recurso> lista;

			lista = JSONConverter.getInstance().convert(getJsonResult().getJSONArray("recursos"),
					Recurso.class);

			// The search returns resources in its own order, so they are reordered to follow the
			// ranking.
			this.setRecurso(this.ordenarRecursos(lista));
			log.info("Intercambio de datos OK, respuesta valida");
		} catch (Exception e) {
			log.error("Hubo un error en el parseo JSON");

			this.setError(true);
			this.setMessage(e.getMessage());
		}

	}

	public void setRecurso(List<Recurso> recurso) {
		this.recurso = recurso;
	}

	public List<Recurso> getRecurso() {
		return recurso;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setLista(List<Long> lista) {
		this.lista = lista;
	}

	public List<Long> getLista() {
		return lista;
	}

	/**
	 * Ordena los recursos en el orden que estan el "ranking de recursos" para que
	 * se mantega el orden del ranking.
	 *
	 * @param lista La lista obtenida de la busqueda.
	 * @return La lista ordenada segun el ranking.
	 */
	public List<Recurso> ordenarRecursos(List<Recurso> lista) {

		List<Recurso> listaOrdenada = new ArrayList<Recurso>();

		// Ids are compared by their text form, and every resource id must be non-null. A resource
		// whose id is not in the ranking is dropped. A repeated ranking id adds the matching
		// resource again.
		for (Long id : this.getLista()) {

			for (Recurso recurso : lista) {

				Long valor = recurso.getId();

				if (valor.toString().equals(id.toString())) {

					listaOrdenada.add(recurso);

				}
			}

		}

		return listaOrdenada;
	}

}
