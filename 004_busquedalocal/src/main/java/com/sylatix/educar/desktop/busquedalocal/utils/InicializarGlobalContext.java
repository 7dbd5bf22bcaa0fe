/*
 * Startup hook that preloads the tipos educativos by calling the injected repository once.
 * setBusquedaRepository must run before init, or init fails with a NullPointerException.
 */
package com.sylatix.educar.desktop.busquedalocal.utils;

import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InicializarGlobalContext {

	private static Logger LOG = LoggerFactory.getLogger(InicializarGlobalContext.class);
	
	BusquedaRecursoRepository busquedaRepository;
	
	public void init(){
		LOG.info("Carga de tipos educativos");
		// The result is discarded; only the call itself matters here.
		getBusquedaRepository().getTiposEducativos();
	}

	public BusquedaRecursoRepository getBusquedaRepository() {
		return busquedaRepository;
	}

	public void setBusquedaRepository(BusquedaRecursoRepository busquedaRepository) {
		this.busquedaRepository = busquedaRepository;
	}	
	
	
	
}
