package com.sylatix.katari.core.application;

/**
 * Un comando de la aplicacion: un bean (por lo general prototipo, al que el
 * controlador le asigna los parametros del pedido) que hace una operacion y
 * devuelve su resultado.
 */
public interface Command<T> {

	T execute();
}
