/*
 * Loads every educational type with a single HQL query and puts the list into the shared
 * GlobalContext under GLOBAL_TIPO_RECURSOS. Code that reads that key depends on this method having
 * been called first.
 */
package com.sylatix.educar.desktop.importador.domain;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoEducativoRepository extends HibernateDaoSupport {

	@SuppressWarnings("unchecked")
	public void forzarCargaTiposEducativosEnContexto() {
		final List<TipoEducativo> tipos = this.getHibernateTemplate().find("from TipoEducativo t");
		GlobalContext.getInstance().put(Constants.GLOBAL_TIPO_RECURSOS, tipos);
	}
	
}
