/*
 * Checked exception type with no members beyond its serialization identifier.
 */
package com.sylatix.educar.desktop.busquedalocal.exception;

public class ArchivoEnUsoException extends Exception {

	private static final long serialVersionUID = 8162816599452919505L;

}
