/*
 * Runs an advanced search for the resources carrying one tag, filtered by topic (the profile level
 * by default) and optionally by educational type, with the page and limit from the base class. On
 * success it records the type filter, removes the level from the topic filters, merges offline
 * state through LocalHelper, and builds the title from the tag description. The zone title is set
 * to the tag description whether or not the search succeeded.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaRequest;
import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaPorEtiquetaCommand extends BusquedaAvanzadaCommand {

	private Long etiquetaId;
	private Long temaId;
	private String etiquetaDescripcion;
	private Long tipoEducativoId;
	
	private static Logger log = LoggerFactory.getLogger(BusquedaPorEtiquetaCommand.class);
	
	@Override
	public BusquedaAvanzadaResult execute() {

		BusquedaAvanzadaRequest request = getRequestRepository()
				.getBusquedaAvanzadaRequest();
		request.agregarCamposLite();
		request.setCalculateAmounts(true);
		request.setEtiquetaId(getEtiquetaId());

		// The level default goes only into the request; the temaId field stays null. The title
		// logic below therefore treats this as the no-topic case.
		if (getTemaId() != null) {
			request.setFiltroTemaId(getTemaId());
		} else {
			request.setFiltroTemaId(Perfil.getInstance().getIdNivel());
		}

		if(getTipoEducativoId() != null) {
			request.setFiltroTipoEducativoId(getTipoEducativoId());
		}
		
		request.setLimiteResultados(getCantidadResultados());
		request.calcularOffset(getPagina());

		BusquedaAvanzadaResult result = request.ejecutar();

		if (!result.hasError()) {
			// Recorded only on success, unlike BusquedaPorTipoEducativoCommand, which records it
			// on every path.
			result.setFiltroTipoEducativoId(getTipoEducativoId());
			result.setFiltrosTema(quitarNivelDeFiltrosAplicados(result
					.getFiltrosTema()));
			getLocalHelper()
					.actualizarRecursosOnlineConOffline(result.getRecurso());

			// No title is set when the description is null or empty. For example, tag Agua with
			// temaId 7, not the level, gives "Recursos de Agua: " followed by topic 7's
			// description.
			if (getEtiquetaDescripcion() != null && !getEtiquetaDescripcion().isEmpty()) {
				if (getTemaId() == null || getTemaId().equals(Perfil.getInstance().getIdNivel())) {
					result.setTituloResultado("Recursos de "
							+ getEtiquetaDescripcion());
				} else {
					result.setTituloResultado("Recursos de "	+ getEtiquetaDescripcion() + ": " + getLocalHelper().getTema(getTemaId()).getDescripcion());
				}
			}
		}
		
		// Runs on error too, and can store null.
		this.setZonaTitulo(getEtiquetaDescripcion());
		
		return result;
	}

	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		BusquedaPorEtiquetaCommand.log = log;
	}

	public Long getEtiquetaId() {
		return etiquetaId;
	}

	public void setEtiquetaId(Long etiquetaId) {
		this.etiquetaId = etiquetaId;
	}

	public Long getTemaId() {
		return temaId;
	}

	public void setTemaId(Long temaId) {
		this.temaId = temaId;
	}

	public String getEtiquetaDescripcion() {
		return etiquetaDescripcion;
	}

	public void setEtiquetaDescripcion(String etiquetaDescripcion) {
		this.etiquetaDescripcion = etiquetaDescripcion;
	}

	public Long getTipoEducativoId() {
		return tipoEducativoId;
	}

	public void setTipoEducativoId(Long tipoEducativoId) {
		this.tipoEducativoId = tipoEducativoId;
	}

}
