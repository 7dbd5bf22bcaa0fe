/*
 * Fetches site data: it takes a SitioDataRequest from the repository, puts the update parameters
 * on it and runs it. It returns the resulting SitioData, or null when the result reports an error.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.SitioDataRequest;
import com.sylatix.educar.apidomain.api.SitioDataResult;
import com.sylatix.educar.apidomain.domain.SitioData;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.katari.core.application.Command;

public class ActualizarCommand implements Command<SitioData> {

	/**
	 * Must be set before execute, which uses it without a null check.
	 */
	private RequestRepository requestRepository;
	private String updateParams;

	@Override
	public SitioData execute() {
		// Stays null unless the request succeeds, so callers must read null as failure.
		SitioData sitioData = null;
		SitioDataRequest sitioDataRequest = requestRepository.getSitioDataRequest();
		sitioDataRequest.setUpdateParams(getUpdateParams());
		SitioDataResult sitioDataResult = sitioDataRequest.ejecutar();
		if (!sitioDataResult.hasError()) {
			sitioData = sitioDataResult.getSitioData();
		}
		return sitioData;
	}

	public RequestRepository getRequestRepository() {
		return requestRepository;
	}

	public void setRequestRepository(RequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}

	public String getUpdateParams() {
		return updateParams;
	}

	public void setUpdateParams(String updateParams) {
		this.updateParams = updateParams;
	}
}
