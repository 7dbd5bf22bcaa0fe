/*
 * Result of a vote; parsear only logs success and does not read the JSON.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Votación exitosa de un recurso.
 * 
 */
public class VotarResult extends AbstractGeneralResult
{

	private static Logger log = LoggerFactory.getLogger(VotarResult.class);


	/**
	 * Only setCodigo sets this; parsear leaves it null.
	 */
	private Long codigo;

	@Override
	public void parsear() {
		log.info("Se votó el recurso con exito");
	}


	public Long getCodigo()
	{
		return codigo;
	}


	public void setCodigo(Long codigo)
	{
		this.codigo = codigo;
	}
}
