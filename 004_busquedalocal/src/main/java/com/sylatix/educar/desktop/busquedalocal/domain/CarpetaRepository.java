/*
 * Stores and reads folders (Portafolio) and the resources filed in them through a Spring
 * HibernateTemplate. Reads can filter each folder's resources by the profile level. Before
 * querying, those reads set the template's shared max-results to 0 (no limit). Name lookups
 * differ: getCarpetaPorNombre ignores case and trims, the native delete trims but matches exact
 * case, and verificaNombreDuplicado compares exactly.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CarpetaRepository extends HibernateDaoSupport {

	public Long salvarCarpeta(Portafolio carpeta) {
		// saveOrUpdate gives a new folder its id, and the flush writes it to the database before
		// the id is returned.
		getHibernateTemplate().saveOrUpdate(carpeta);
		Long id = carpeta.getId();
		getHibernateTemplate().flush();
		return id;
	}

	@SuppressWarnings("unchecked")
	public Set<Portafolio> getCarpetas(Long nivelPerfil) {
		// The fetch join returns one row per folder and resource pair; each folder's list is then
		// replaced by the level-filtered resources, and the HashSet collapses the repeated folder
		// instances.
		List<Portafolio> carpetas = getHibernateTemplate().find(
				"from Portafolio as p left join fetch p.listaRecursos");
		for (Portafolio carpeta : carpetas)
			carpeta.setListaRecursos(new HashSet<Recurso>(getRecursosDeCarpeta(
					carpeta.getId(), nivelPerfil)));
		return new HashSet<Portafolio>(carpetas);
	}

	@SuppressWarnings("unchecked")
	/**
	 * Devuelve todas las carpetas.
	 */
	public Set<Portafolio> getCarpetas() {
		List<Portafolio> carpetas = getHibernateTemplate().find(
				"from Portafolio as p left join fetch p.listaRecursos");
		return new HashSet<Portafolio>(carpetas);
	}

	public void borrarCarpeta(Long id) {
		Portafolio carpeta = getCarpeta(id);
		// The folder is taken out of each of its resources' folder sets before the delete, so
		// those resources no longer reference it.
		for (Recurso recurso : carpeta.getListaRecursos())
			recurso.getPortafolios().remove(carpeta);
		getHibernateTemplate().delete(carpeta);
	}

	public Portafolio getCarpeta(Long id) {
		return getHibernateTemplate()
				.get(Portafolio.class, id);
	}

	@SuppressWarnings("unchecked")
	public Portafolio getCarpetaPorNombre(final String nombre) {

		Portafolio carpeta = null;

		List<Portafolio> carpetas = getHibernateTemplate().findByNamedParam(
				"from Portafolio p where lower(p.descripcion) = lower(:descripcion)",
				"descripcion", nombre.trim());

		// Returns null both when no folder matches and when several match the name, ignoring case.
		if (carpetas != null && carpetas.size() == 1) {
			carpeta = carpetas.get(0);
		}

		return carpeta;
	}

	public void borraCarpetaPorNombre(final String nombre) {

		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {

				// Native SQL on the carpetas table runs outside the session, so folder objects
				// already loaded are not updated; it also skips the clean-up that borrarCarpeta
				// does on resources.
				SQLQuery query = session
						.createSQLQuery("delete from carpetas p "
								+ "where p.descripcion = :descripcion");
				query.setParameter("descripcion", nombre.trim());
				return query.executeUpdate() + "";
			}
		});
	}

	/**
	 * Verifica si el nombre de la carpeta ya existe para otra ya existente
	 * @param nombre
	 * @return
	 */
	public Boolean verificaNombreDuplicado(String nombre) {
		Boolean existe = false;

		Set<Portafolio> carpetas = getCarpetas();
		for (Portafolio carpeta : carpetas) {
			// Exact, case-sensitive comparison with no trimming, so "Mate" and "mate" count as
			// different names here.
			if (carpeta.getDescripcion().equals(nombre)) {
				existe = true;
				break;
			}
		}
		return existe;

	}

	public List<Recurso> getRecursosDeCarpeta(Long idCarpeta, Long nivel) {
		// With no level, it falls back to the overload that does not filter by theme.
		if (nivel == null)
			return getRecursosDeCarpeta(idCarpeta);
		String[] params = { "idCarpeta", "nivel" };
		Object[] values = { idCarpeta, nivel };
		getHibernateTemplate().setMaxResults(BusquedaRecursoRepository.MAX_RECURSOS_POR_CONSULTA);

		// The subquery picks resources in the folder, so the fetched portafolios set still holds
		// every folder of each resource; only exact theme id matches pass, not child themes.
		@SuppressWarnings("unchecked")
		List<Recurso> result = getHibernateTemplate()
				.findByNamedParam(
						"select distinct(r) from Recurso r join fetch r.portafolios e "
								+ "left join fetch r.etiquetasPersonales join r.temas as t where "
								+ "(r.id in (select rec.id from Recurso rec join rec.portafolios et "
								+ "where et.id=:idCarpeta)) and "
								+ "(t.id = :nivel)", params, values);
		return result;
	}

	private List<Recurso> getRecursosDeCarpeta(Long idCarpeta) {
		String[] params = { "idCarpeta" };
		Object[] values = { idCarpeta };
		getHibernateTemplate().setMaxResults(BusquedaRecursoRepository.MAX_RECURSOS_POR_CONSULTA);
		@SuppressWarnings("unchecked")
		List<Recurso> result = getHibernateTemplate()
				.findByNamedParam(
						"select distinct(r) from Recurso r join fetch r.portafolios e "
								+ "left join fetch r.etiquetasPersonales where "
								+ "(r.id in (select rec.id from Recurso rec join rec.portafolios et "
								+ "where et.id=:idCarpeta))", params, values);
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<Object[]> getCantPorCarpeta(Long idCarpeta, Long nivel) {
		String[] params = { "idCarpeta", "nivel" };
		Object[] values = { idCarpeta, nivel };

		// Each row is [folder id, folder description, distinct resource count]; there is at most
		// one row, and none when no resource in the folder has that theme.
		return getHibernateTemplate()
				.findByNamedParam(
						"select e.id, e.descripcion, count(distinct r) from Recurso r join r.portafolios e "
								+ "join r.temas as t where "
								+ "(e.id=:idCarpeta) and "
								+ "(t.id = :nivel) group by e.id, e.descripcion", params, values);
	}
}
