/*
 * Pairs an educational resource type id with its resource count.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.TipoEducativo;

/**
 * Cantidad de recursos de un tipo de recurso educativo.
 *
 */
public class TipoRecursoEducativoAmountCounter extends SpecificAmountCounter {
	
	public TipoRecursoEducativoAmountCounter() {
		super();
	}

	
	public TipoRecursoEducativoAmountCounter(Long tipoRecursoId, Long cantidad) {
		this.count = cantidad;
		this.id  = tipoRecursoId;
	}


	public TipoEducativo getTipoEducativo()
	{
		// Looks the type up again on every call; returns null when the id is null or not among the
		// loaded types.
		return TipoRecursoEducativoRepository.getTipoEducativo(this.getId());
	}
}
