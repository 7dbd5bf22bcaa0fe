/*
 * Command that opens a URL in the system's default browser and returns null on success or a
 * message for the user on failure. The url must be set before execute, and respuesta is reset on
 * every run, so it reflects only the last call.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.katari.core.application.Command;

import java.awt.Desktop;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abre una url en el navegador del sistema.
 */
public class AbrirBrowserExternoCommand implements Command<String> {

	private static Logger log = LoggerFactory.getLogger(AbrirBrowserExternoCommand.class);

	private String url;

	/**
	 * Mensaje de error si no se pudo abrir el navegador; null si se abrio.
	 */
	private String respuesta;

	@Override
	public String execute() {
		// Clears the previous result so a success after a failure returns null.
		respuesta = null;
		// Without desktop or browse support, browse would throw, so this case returns a message up
		// front.
		if (!Desktop.isDesktopSupported()
				|| !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			log.error("Desktop doesn't support the browse action (fatal)");
			respuesta = "No se pudo abrir el navegador";
			return respuesta;
		}
		try {
			// A malformed url throws URISyntaxException, and a null url throws as well; the catch
			// below turns both into the error message.
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			log.error("No se pudo abrir " + url + " en el navegador: " + e.getMessage());
			respuesta = "No se pudo abrir " + url;
		}
		return respuesta;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRespuesta() {
		return respuesta;
	}

	public void setRespuesta(String respuesta) {
		this.respuesta = respuesta;
	}
}
