/*
 * Hibernate DAO, built on HibernateTemplate, for the personal tags and their link to a Recurso's
 * etiquetasPersonales set. Assigning and removing each run inside one Session callback. Both
 * entities are loaded there, so the collection holds session-managed instances. Removing a tag
 * also deletes it once no other resource references it. The queries list resources by tag,
 * optionally narrowed to a tema id.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO de las etiquetas personales que el usuario asigna a sus recursos.
 */
public class EtiquetaPersonalRepository extends HibernateDaoSupport {

	@SuppressWarnings("unchecked")
	public List<EtiquetaPersonal> getEtiquetasPersonales() {
		// Sorted alphabetically by descripcion.
		return getHibernateTemplate().find("from EtiquetaPersonal e order by e.descripcion");
	}

	public EtiquetaPersonal buscarEtiquetaPersonal(Long id) {
		// Hibernate get returns null when no row has that id.
		return getHibernateTemplate().get(EtiquetaPersonal.class, id);
	}

	public EtiquetaPersonal getEtiquetaPersonal(Long id) {
		// Same as buscarEtiquetaPersonal, including the null result.
		return buscarEtiquetaPersonal(id);
	}

	public void crearEtiquetaPersonal(EtiquetaPersonal etiquetaPersonal) {
		// The saved tag is not linked to any resource until asignarEtiquetaPersonal is called.
		getHibernateTemplate().save(etiquetaPersonal);
	}

	/**
	 * Agrega la etiqueta a las del recurso.
	 */
	public void asignarEtiquetaPersonal(final Long idRecurso, final EtiquetaPersonal etiquetaPersonal) {
		// Only the argument's id is used. The tag added is the instance loaded in this session,
		// not the argument object.
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Recurso recurso = (Recurso) session.get(Recurso.class, idRecurso);
				if (recurso.getEtiquetasPersonales() == null) {
					// A resource whose collection is null gets an empty set, so its first tag can
					// be added.
					recurso.setEtiquetasPersonales(new HashSet<EtiquetaPersonal>());
				}
				// Within one session, get returns the same instance for an id, so assigning the
				// same tag twice leaves it in the HashSet once.
				recurso.getEtiquetasPersonales().add(
						(EtiquetaPersonal) session.get(EtiquetaPersonal.class, etiquetaPersonal.getId()));
				return null;
			}
		});
	}

	/**
	 * Quita la etiqueta del recurso y la borra si ningun otro recurso la tiene.
	 * Las etiquetas del recurso quedan en un conjunto nuevo, por lo que se
	 * puede llamar mientras se recorren las anteriores.
	 */
	public void borrarEtiquetaPersonal(final Long idEtiquetaPersonal, final Long idRecurso) {
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				EtiquetaPersonal etiqueta = (EtiquetaPersonal) session.get(EtiquetaPersonal.class,
						idEtiquetaPersonal);
				if (etiqueta == null) {
					return null;
				}
				// The resource may be absent or have no tags; the deletion check below still runs.
				Recurso recurso = (Recurso) session.get(Recurso.class, idRecurso);
				if (recurso != null && recurso.getEtiquetasPersonales() != null) {
					Set<EtiquetaPersonal> restantes = new HashSet<EtiquetaPersonal>(
							recurso.getEtiquetasPersonales());
					restantes.remove(etiqueta);
					recurso.setEtiquetasPersonales(restantes);
				}
				// Excluding this resource makes the count independent of whether the removal above
				// has been flushed. Example: a tag on resources 5 and 8 removed from 5 gives 1 and
				// is kept; removed later from 8 it gives 0 and is deleted.
				Long otrosRecursos = (Long) session.createQuery(
						"select count(*) from Recurso r join r.etiquetasPersonales e "
								+ "where e.id = :idEtiqueta and r.id <> :idRecurso")
						.setParameter("idEtiqueta", idEtiquetaPersonal)
						.setParameter("idRecurso", idRecurso).uniqueResult();
				if (otrosRecursos == 0) {
					session.delete(etiqueta);
				}
				return null;
			}
		});
	}

	/**
	 * Recupera los recursos con la etiqueta; con nivel, solo los de ese nivel.
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> getRecursosDeEtiquetaPersonal(Long idEtiquetaPersonal, Long nivel) {
		// With no nivel, no tema filter is applied.
		if (nivel == null) {
			return getHibernateTemplate().findByNamedParam(
					"select distinct(r) from Recurso r join r.etiquetasPersonales e "
							+ "where e.id = :idEtiqueta order by r.titulo",
					"idEtiqueta", idEtiquetaPersonal);
		}
		// The names and values match by position.
		String[] params = { "idEtiqueta", "nivel" };
		Object[] values = { idEtiquetaPersonal, nivel };
		// nivel is matched against a tema id of the resource. distinct keeps each resource once
		// even if the joins repeat rows.
		return getHibernateTemplate().findByNamedParam(
				"select distinct(r) from Recurso r join r.etiquetasPersonales e join r.temas t "
						+ "where e.id = :idEtiqueta and t.id = :nivel order by r.titulo",
				params, values);
	}
}
