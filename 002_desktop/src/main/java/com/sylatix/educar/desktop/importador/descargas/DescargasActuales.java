/*
 * Declares a class with no fields, methods or state.
 */
package com.sylatix.educar.desktop.importador.descargas;

public class DescargasActuales {
}
