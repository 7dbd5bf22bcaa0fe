package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO de las etiquetas del portal de los recursos locales.
 */
public class EtiquetaRepository extends HibernateDaoSupport {

	public Etiqueta getEtiqueta(Long id) {
		return getHibernateTemplate().get(Etiqueta.class, id);
	}

	/**
	 * Recupera los recursos con la etiqueta; con nivel, solo los de ese nivel.
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> getRecursosDeEtiqueta(Long idEtiqueta, Long nivel) {
		if (nivel == null) {
			return getHibernateTemplate().findByNamedParam(
					"select distinct(r) from Recurso r join r.etiquetas e "
							+ "where e.id = :idEtiqueta order by r.titulo",
					"idEtiqueta", idEtiqueta);
		}
		String[] params = { "idEtiqueta", "nivel" };
		Object[] values = { idEtiqueta, nivel };
		// The double join yields one row per tag and theme pair, hence distinct. Level 2 keeps
		// only resources that have theme 2.
		return getHibernateTemplate().findByNamedParam(
				"select distinct(r) from Recurso r join r.etiquetas e join r.temas t "
						+ "where e.id = :idEtiqueta and t.id = :nivel order by r.titulo",
				params, values);
	}
}
