/*
 * Pairs a TipoEmision with the number of resources of that kind; both fields start null until set.
 */
package com.sylatix.educar.apidomain.domain;

/**
 * Cantidad de recursos de un tipo de emisión.
 */
public class TipoEmisionCantidades {

	private TipoEmision tipoEmision;

	private Integer cantidad;

	public TipoEmision getTipoEmision() {
		return tipoEmision;
	}

	public void setTipoEmision(TipoEmision tipoEmision) {
		this.tipoEmision = tipoEmision;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}
}
