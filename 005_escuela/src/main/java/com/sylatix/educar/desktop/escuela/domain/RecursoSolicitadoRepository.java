/*
 * Wraps Hibernate access to RecursoSolicitado rows through the inherited HibernateTemplate, so a
 * session factory has to be set on it before any call. Callers save or delete entities, load all
 * of them, and fetch or test them by resource id.
 */
package com.sylatix.educar.desktop.escuela.domain;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.apache.commons.lang.Validate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class RecursoSolicitadoRepository extends HibernateDaoSupport {

	public RecursoSolicitadoRepository() {
	}

    public void save(RecursoSolicitado cRecursoSolicitado) {
        Validate.notNull(cRecursoSolicitado, "El RecursoSolicitado no puede ser null");
        // merge copies the given state onto a persistent instance and inserts a row when the id is
        // new, so saving the same id twice updates that row instead of duplicating it.
        this.getHibernateTemplate().merge(cRecursoSolicitado);
    }
    
    public boolean existe(Long idRecurso){
      	// get yields null for an unknown id, which becomes false here.
      	return this.getHibernateTemplate().get(RecursoSolicitado.class, idRecurso) != null;
    }
    
	@SuppressWarnings("unchecked")
	public List<RecursoSolicitado> getRecursosSolicitados() {
		return this.getHibernateTemplate().loadAll(RecursoSolicitado.class);
	}
	
    public void borrarRecursoSolicitado(RecursoSolicitado cRecursoSolicitado) {
        Validate.notNull(cRecursoSolicitado, "El RecursoSolicitado no puede ser null");
        this.getHibernateTemplate().delete(cRecursoSolicitado);
    }

	public RecursoSolicitado getRecursoSolicitado(Long idRecurso) {
		return this.getHibernateTemplate().get(RecursoSolicitado.class, idRecurso);
	}
    

}
