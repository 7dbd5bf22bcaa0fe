package com.sylatix.educar.desktop.online.support;

import com.sylatix.educar.apidomain.api.AbstractRequestRepository;
import com.sylatix.educar.apidomain.api.TemaRepository;
import com.sylatix.educar.apidomain.api.TemaResult;
import com.sylatix.educar.apidomain.domain.Tema;

/**
 * Al arrancar, pone en el contexto global los temas y los tipos educativos del
 * portal, que usan el inicio online y las busquedas y detalles del portal. Cada
 * tema queda enlazado a su padre (los de primer nivel, sin padre), como los de
 * la base local. Si el portal no responde, el contexto queda como estaba.
 */
public class InicializarCatalogos {

	private AbstractRequestRepository requestRepository;

	public void init() {
		TemaResult temas = requestRepository.getTemaRequest().ejecutar();
		if (temas.getListaTemas() != null) {
			for (Tema tema : temas.getListaTemas()) {
				tema.setPadre(TemaRepository.searchParent(tema));
			}
		}
		requestRepository.getListaTiposRecursosEducativos().ejecutar();
	}

	public void setRequestRepository(AbstractRequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}
}
