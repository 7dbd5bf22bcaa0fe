package com.sylatix.educar.commons.utils;

import java.beans.PropertyEditorSupport;

/**
 * Editor de propiedades para <code>String</code> que quita del texto las
 * etiquetas HTML (<code>removeHTML</code>), los caracteres que no son letras,
 * digitos, espacios ni puntuacion comun (<code>removeSpecialChars</code>) y los
 * caracteres dados (<code>removeChars</code>: cada caracter de la cadena, o, si
 * trae <code>;</code>, cada texto de la lista separada por <code>;</code>).
 */
public class StringRemoveEditor extends PropertyEditorSupport {

	private boolean removeHTML;
	private boolean removeSpecialChars;
	private String removeChars;

	public StringRemoveEditor(boolean removeHTML, boolean removeSpecialChars, String removeChars) {
		this.removeHTML = removeHTML;
		this.removeSpecialChars = removeSpecialChars;
		this.removeChars = removeChars;
	}

	@Override
	public void setAsText(String text) {
		String value = text;
		if (value != null) {
			if (removeHTML) {
				value = value.replaceAll("<!--.*?-->|</?[a-zA-Z!][^>]*>", "");
			}
			if (removeSpecialChars) {
				value = value.replaceAll("[^\\p{L}\\p{N}\\s.,;:!?\u00a1\u00bf\\-_()'/@&+%#*=]", "");
			}
			if (removeChars != null) {
				for (String quitar : removeChars.contains(";") ? removeChars.split(";") : removeChars.split("")) {
					value = quitar.length() == 0 ? value : value.replace(quitar, "");
				}
			}
		}
		setValue(value);
	}

	/**
	 * @return el texto, o <code>""</code> si es <code>null</code>
	 */
	@Override
	public String getAsText() {
		return getValue() == null ? "" : getValue().toString();
	}
}
