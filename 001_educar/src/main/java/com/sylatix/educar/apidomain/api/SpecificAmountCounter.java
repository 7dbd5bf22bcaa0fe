package com.sylatix.educar.apidomain.api;

/**
 * Cantidad de recursos que una busqueda encontro para un elemento (un tema, un
 * tipo de recurso educativo, una actividad extracurricular), identificado por
 * su id. Es la base de {@link TemaAmountCounter} y
 * {@link TipoRecursoEducativoAmountCounter}, y el tipo de los contadores de
 * extracurriculares de {@link Amount}.
 * <p>
 * {@link com.sylatix.educar.apidomain.converters.JSONConverter} la crea con el
 * constructor vacio y la llena con los setters: la API manda
 * <code>{"id": .., "cantidad": ..}</code>; <code>cantidad</code> es un alias de
 * <code>count</code>.
 */
public class SpecificAmountCounter {

	protected Long id;

	protected Long count = 0L;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return la cantidad de recursos; 0 si la API no la informo
	 */
	public Long getCount() {
		return count == null ? Long.valueOf(0L) : count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	/** Alias de {@link #getCount()}, el nombre que usa la API. */
	public Long getCantidad() {
		return getCount();
	}

	/** Alias de {@link #setCount(Long)}, el nombre que usa la API. */
	public void setCantidad(Long cantidad) {
		setCount(cantidad);
	}
}
