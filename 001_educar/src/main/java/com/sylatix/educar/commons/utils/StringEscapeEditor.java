package com.sylatix.educar.commons.utils;

import java.beans.PropertyEditorSupport;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Editor de propiedades para <code>String</code> que escapa el texto que llega
 * de un pedido como HTML, como JavaScript y/o como SQL, segun las banderas.
 */
public class StringEscapeEditor extends PropertyEditorSupport {

	private boolean escapeHTML;
	private boolean escapeJavaScript;
	private boolean escapeSQL;

	public StringEscapeEditor(boolean escapeHTML, boolean escapeJavaScript, boolean escapeSQL) {
		this.escapeHTML = escapeHTML;
		this.escapeJavaScript = escapeJavaScript;
		this.escapeSQL = escapeSQL;
	}

	@Override
	public void setAsText(String text) {
		String value = text;
		if (value != null && escapeHTML) {
			value = StringEscapeUtils.escapeHtml(value);
		}
		if (value != null && escapeJavaScript) {
			value = StringEscapeUtils.escapeJavaScript(value);
		}
		if (value != null && escapeSQL) {
			value = StringEscapeUtils.escapeSql(value);
		}
		setValue(value);
	}

	@Override
	public String getAsText() {
		return getValue() == null ? "" : getValue().toString();
	}
}
