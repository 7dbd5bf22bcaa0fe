/*
 * Marks resources that come from the school with their local state. A resource is downloaded when
 * a Recurso with the same id is stored locally, requested when RecursoSolicitadoRepository has a
 * row for its id, and updatable when the local copy has an older version. The repository has to be
 * injected through its setter before any of these checks run.
 */
package com.sylatix.educar.desktop.escuela.support;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.escuela.domain.RecursoSolicitadoRepository;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Clase de utilidades que accede a los repositorios del LocalStorage
 *
 */
public class LocalHelper extends HibernateDaoSupport{

	private RecursoSolicitadoRepository recursoSolicitadoRepository;

	public Recurso recursoDescargado(Long recursoId) {
		return this.getHibernateTemplate().get(Recurso.class, recursoId);
	}

	public boolean recursoFueSolicitado(Long id) {
		return getRecursoSolicitadoRepository().existe(id);
	}

	public RecursoSolicitadoRepository getRecursoSolicitadoRepository() {
		return recursoSolicitadoRepository;
	}

	public void setRecursoSolicitadoRepository(RecursoSolicitadoRepository recursoSolicitadoRepository) {
		this.recursoSolicitadoRepository = recursoSolicitadoRepository;
	}

	public void actualizarRecursosEscuelaConOffline(List<Recurso> recursos) {
		if (recursos != null) {
			for (Recurso recursoParaActualizar : recursos) {
				actualizarRecursoEscuelaConOffline(recursoParaActualizar);
			}
		}
	}
	
	public void actualizarRecursoEscuelaConOffline(Recurso recurso) {
		if (recurso != null) {
			Recurso recursoDescargado = recursoDescargado(recurso.getId());
			recurso.setDescargado(recursoDescargado != null);
			recurso.setSolicitado(recursoFueSolicitado(recurso.getId()));
			// Updatable needs both versions. With a remote version of 3 and a local version of 2,
			// compareTo is positive and the flag is true. With no local copy or a null remote
			// version, the flag is false.
			recurso.setActualizable((recurso.getVersion() != null && recursoDescargado != null) && recurso.getVersion().compareTo(recursoDescargado.getVersion()) > 0); 
		}
	}

}
