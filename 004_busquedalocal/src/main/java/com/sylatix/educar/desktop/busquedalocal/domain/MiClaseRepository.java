package com.sylatix.educar.desktop.busquedalocal.domain;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO de las clases del usuario ("Mi clase").
 */
public class MiClaseRepository extends HibernateDaoSupport {

	/**
	 * Guarda una clase nueva o los cambios de una existente.
	 */
	public void insertarClase(Clase clase) {
		getHibernateTemplate().saveOrUpdate(clase);
		// Flushing right away makes database errors appear here, and later queries see the change.
		getHibernateTemplate().flush();
	}

	public Clase recuperarClase(Long id) {
		// A null id returns null without querying.
		if (id == null) {
			return null;
		}
		return getHibernateTemplate().get(Clase.class, id);
	}

	/**
	 * Borra una clase; sus archivos y recursos quedan.
	 * 
	 * @return la clase borrada, o null si no existe
	 */
	public Clase eliminarClase(Long id) {
		Clase clase = recuperarClase(id);
		if (clase != null) {
			getHibernateTemplate().delete(clase);
			getHibernateTemplate().flush();
		}
		return clase;
	}

	/**
	 * Recupera las clases cuyo titulo o descripcion contienen la palabra, o
	 * todas si la palabra es vacia; las mas recientes primero.
	 */
	@SuppressWarnings("unchecked")
	public List<Clase> buscarClases(String palabra) {
		if (StringUtils.isBlank(palabra)) {
			return getHibernateTemplate().find("from Clase c order by c.fecha desc");
		}
		// The match is case-insensitive and trimmed: " FRACC" becomes "%fracc%" and matches "Clase
		// de fracciones".
		return getHibernateTemplate().findByNamedParam(
				"from Clase c where lower(c.titulo) like :palabra "
						+ "or lower(c.descripcion) like :palabra order by c.fecha desc",
				"palabra", "%" + palabra.trim().toLowerCase() + "%");
	}

	@SuppressWarnings("unchecked")
	public Long cantidadDeClases() {
		List<Long> result = getHibernateTemplate().find("select count(*) from Clase");
		// count(*) always returns exactly one row.
		return result.get(0);
	}
}
