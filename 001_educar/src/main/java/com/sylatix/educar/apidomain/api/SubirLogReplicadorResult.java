package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * Este es el resultado de la subida del log del replicador.
 * Exito o fracaso del envio.
 * </pre>
 */
public class SubirLogReplicadorResult extends AbstractGeneralResult {

	/**
	 * parsear never fills this, because the response body is not read.
	 */
	private String codigo;

	private static Logger log = LoggerFactory.getLogger(SubirLogReplicadorResult.class);
	
	public SubirLogReplicadorResult() {
	}
	
	@Override
	public void parsear() {
		log.info("Se subi\u00f3 el log del replicador con exito");
		
	}
	
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

}
