/*
 * Hibernate data access for Recurso and Tema through Spring's HibernateTemplate. Saves use merge,
 * single lookups return null when nothing matches, and recursoActualizable compares an incoming
 * resource's version with the stored one.
 */
package com.sylatix.educar.desktop.importador.domain;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.List;

import org.apache.commons.lang.Validate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class RecursoRepository extends HibernateDaoSupport {

	@SuppressWarnings("unchecked")
	public void save(Recurso recurso) {
		Validate.notNull(recurso, "El recurso no puede ser null");
		// merge copies the state onto a persistent instance instead of attaching the given object.
		getHibernateTemplate().merge(recurso);
	}

	/**
	 * Retorna el tema padre de un subtema.
	 */
	@SuppressWarnings("unchecked")
	public Tema buscarPadre(Long id) {
		// The inner join returns only the parent, so a theme with no parent or an unknown id
		// yields an empty list and null.
		String hql = "select padre from Tema t join t.padre as padre where t.id=:id ";
		final List<Tema> result = this.getHibernateTemplate().findByNamedParam(hql, "id", id);
		if (result.isEmpty()) {
			return null;
		}
		return result.get(0);
	}

	public boolean existe(Long id) {
		return getHibernateTemplate().get(Recurso.class, id) != null;
	}

	@SuppressWarnings("unchecked")
	public List<Recurso> getRecursos() {
		return getHibernateTemplate().loadAll(Recurso.class);
	}

	@SuppressWarnings("unchecked")
	public void borrarRecurso(final Recurso recurso) {
		Validate.notNull(recurso, "El recurso no puede ser null");
		getHibernateTemplate().delete(recurso);
	}

	@SuppressWarnings("unchecked")
	public Recurso getRecurso(Long id) {
		return getHibernateTemplate().get(Recurso.class, id);
	}

	@SuppressWarnings("unchecked")
	public void save(Tema tema) {
		Validate.notNull(tema, "El tema no puede ser null");
		// A theme with no level is saved with level 1.
		if (tema.getNivel() == null) {
			tema.setNivel(1);
		}
		getHibernateTemplate().merge(tema);
	}

	@SuppressWarnings("unchecked")
	public boolean existeTema(Long id) {
		return getTema(id) != null;
	}

	@SuppressWarnings("unchecked")
	public Tema getTema(Long id) {
		return getHibernateTemplate().get(Tema.class, id);
	}

	@SuppressWarnings("unchecked")
	public List<Long> getAllRecursoIds() {
		return getHibernateTemplate().find("select id from Recurso");
	}

	@SuppressWarnings("unchecked")
	public void delete(List<Long> ids) {
		for (Long id : ids) {
			// Each id is loaded and then deleted. An id with no stored resource passes null, which
			// makes borrarRecurso throw from its null check.
			borrarRecurso(getRecurso(id));
		}
	}

	/**
	 * A resource not yet stored counts as updatable; otherwise only a strictly higher version
	 * does. For example, incoming 4 against stored 3 gives true, and 3 against 3 gives false.
	 */
	public Boolean recursoActualizable(Recurso recursoXML) {
		Recurso recursoBASE = getRecurso(recursoXML.getId());
		Boolean resultado = true;
		if (recursoBASE != null) {
			resultado = recursoXML.getVersion() > recursoBASE.getVersion();
		}
		return resultado;
	}
}
