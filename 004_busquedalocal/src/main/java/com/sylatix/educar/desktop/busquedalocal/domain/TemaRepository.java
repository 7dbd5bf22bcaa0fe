package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO de los temas de la base local. Hereda del importador la carga de los
 * temas en el contexto global, de donde los leen
 * {@link com.sylatix.educar.apidomain.api.TemaRepository} y los contadores de
 * la facetacion.
 */
public class TemaRepository extends com.sylatix.educar.desktop.importador.domain.TemaRepository {

	/**
	 * Carga los temas en el contexto global si aun no estan.
	 * 
	 * @return las areas de primer nivel
	 */
	public List<Tema> getAreas() {
		// Loads into the global context only once; later calls skip it. The areas returned are
		// always queried.
		if (GlobalContext.getInstance().get(Constants.GLOBAL_TEMAS) == null) {
			forzarCargaTemasEnContexto();
		}
		return getAreasDeNivel(null);
	}

	/**
	 * @return el tema, o null si no existe o el id es null
	 */
	public Tema getTemaPorId(Long id) {
		if (id == null) {
			return null;
		}
		return getHibernateTemplate().get(Tema.class, id);
	}

	/**
	 * Recupera las areas (temas hijos) de un nivel ordenadas por descripcion;
	 * sin nivel, los temas de primer nivel.
	 */
	@SuppressWarnings("unchecked")
	public List<Tema> getAreasDeNivel(Tema nivel) {
		if (nivel == null) {
			// First-level themes are those with nivel 1.
			return getHibernateTemplate().find(
					"from Tema t where t.nivel = 1 order by t.descripcion");
		}
		return getHibernateTemplate().findByNamedParam(
				"from Tema t where t.padre.id = :idPadre order by t.descripcion",
				"idPadre", nivel.getId());
	}

	/**
	 * Recupera los recursos del area. Los recursos importados tienen tambien
	 * los padres de sus temas, por lo que incluye los de sus subareas.
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> getRecursosPorArea(Tema area) {
		// The area must not be null.
		return getHibernateTemplate().findByNamedParam(
				"select distinct(r) from Recurso r join r.temas t where t.id = :idTema "
						+ "order by r.titulo", "idTema", area.getId());
	}

	/**
	 * Devuelve el tema y sus padres, desde el mas general hasta el tema.
	 */
	public List<Tema> getListaDePadres(Long temaId) {
		List<Tema> padres = new ArrayList<Tema>();
		Tema tema = getTemaPorId(temaId);
		while (tema != null) {
			// Inserting at the front puts the most general theme first. Theme 21 gives [2
			// Secundaria, 21 Algebra].
			padres.add(0, tema);
			tema = tema.getPadre();
		}
		return padres;
	}
}
