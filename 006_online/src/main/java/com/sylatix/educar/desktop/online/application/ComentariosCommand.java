/*
 * Fetches the comment list of one resource. It takes a ListaComentariosDeRecursoRequest from the
 * repository, sets the resource id and returns the request's result unchanged, errors included.
 * requestRepository must be set before execute.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.ListaComentariosDeRecursoRequest;
import com.sylatix.educar.apidomain.api.ListaComentariosDeRecursoResult;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.katari.core.application.Command;

public class ComentariosCommand implements Command<ListaComentariosDeRecursoResult> {

	private RequestRepository requestRepository;
	private Long recursoId;

	@Override
	public ListaComentariosDeRecursoResult execute() {
		ListaComentariosDeRecursoRequest request = requestRepository.getListaComentariosRequest();
		// A null id is passed on without a check here.
		request.setRecursoId(getRecursoId());
		return request.ejecutar();
	}

	public RequestRepository getRequestRepository() {
		return requestRepository;
	}

	public void setRequestRepository(RequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}
}
