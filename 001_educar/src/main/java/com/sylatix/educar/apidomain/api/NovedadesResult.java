package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de {@link NovedadesRequest}: los ids de los ultimos recursos
 * incorporados y esos recursos, que el pedido trae con un
 * {@link ListarLiteRequest} antes de parsear la respuesta.
 */
public class NovedadesResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(NovedadesResult.class);

	private List<Long> recursosId;

	private List<Recurso> recursos;

	@Override
	public void parsear() {
		// El pedido ya cargo los ids y los recursos.
		log.debug("Novedades: " + (recursos == null ? 0 : recursos.size()) + " recursos");
	}

	public List<Long> getRecursosId() {
		return recursosId;
	}

	public void setRecursosId(List<Long> recursosId) {
		this.recursosId = recursosId;
	}

	public List<Recurso> getRecursos() {
		return recursos;
	}

	public void setRecursos(List<Recurso> recursos) {
		this.recursos = recursos;
	}
}
