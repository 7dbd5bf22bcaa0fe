/*
 * Carries the folder list built by PortafolioListRequest, which sets it directly instead of
 * parsing JSON.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Portafolio;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioListResult extends AbstractGeneralResult {
	
	private static Logger log = LoggerFactory.getLogger(PortafolioListResult.class);
	private List<Portafolio> portafolioList;
	
	
	public List<Portafolio> getPortafolioList() {
		return portafolioList;
	}

	public void setPortafolioList(List<Portafolio> portafolioList) {
		this.portafolioList = portafolioList;
	}

	/**
	 * Empty because the request fills portafolioList itself; nothing is read from the JSON here.
	 */
	@Override
	public void parsear() {
	}
}
