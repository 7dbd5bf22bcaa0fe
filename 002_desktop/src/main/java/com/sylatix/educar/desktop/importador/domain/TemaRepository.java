/*
 * Loads every theme with a single HQL query and puts the list into the shared GlobalContext under
 * GLOBAL_TEMAS. Other code can then read the themes from that context, and each call puts a newly
 * loaded list there.
 */
package com.sylatix.educar.desktop.importador.domain;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TemaRepository extends HibernateDaoSupport {

	@SuppressWarnings("unchecked")
	public void forzarCargaTemasEnContexto() {
		final List<Tema> temas = getHibernateTemplate().find("from Tema t");
		GlobalContext.getInstance().put(Constants.GLOBAL_TEMAS, temas);
	}
	
}
