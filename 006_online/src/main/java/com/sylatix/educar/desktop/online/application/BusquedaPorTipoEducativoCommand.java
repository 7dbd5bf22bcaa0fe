/*
 * Runs an advanced search for one educational type, filtered by topic (the profile level by
 * default), with the page and limit from the base class. On success it removes the level from the
 * topic filters, merges offline state through LocalHelper, and builds the title from the type
 * description. The type id and the zone title are set on every path, including an error result.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaRequest;
import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaPorTipoEducativoCommand extends BusquedaAvanzadaCommand {

	private Long tipoEducativoId;
	private Long temaId;
	private String tipoEducativoDescripcion;
	private static Logger log = LoggerFactory
			.getLogger(BusquedaPorTipoEducativoCommand.class);

	@Override
	public BusquedaAvanzadaResult execute() {

		BusquedaAvanzadaRequest request = getRequestRepository()
				.getBusquedaAvanzadaRequest();
		request.agregarCamposLite();
		request.setCalculateAmounts(true);
		// Sent even when null, unlike the other searches, which send it only when it is non-null.
		request.setFiltroTipoEducativoId(getTipoEducativoId());

		// The level default is not stored in temaId, so the title check below sees null and uses
		// the plain form.
		if (getTemaId() != null) {
			request.setFiltroTemaId(getTemaId());
		} else {
			request.setFiltroTemaId(Perfil.getInstance().getIdNivel());
		}

		request.setLimiteResultados(getCantidadResultados());
		request.calcularOffset(getPagina());

		BusquedaAvanzadaResult result = request.ejecutar();

		if (!result.hasError()) {
			result.setFiltrosTema(quitarNivelDeFiltrosAplicados(result
					.getFiltrosTema()));
			getLocalHelper()
					.actualizarRecursosOnlineConOffline(result.getRecurso());
			// A null or empty description leaves no title. For example, a type named Videos with a
			// topic other than the level gives "Recursos de Videos: " followed by the topic
			// description.
			if (getTipoEducativoDescripcion() != null && !getTipoEducativoDescripcion().isEmpty()) {
				if (getTemaId() == null || getTemaId().equals(Perfil.getInstance().getIdNivel())) {
					result.setTituloResultado("Recursos de "
							+ getTipoEducativoDescripcion());

				} else {
					result.setTituloResultado("Recursos de "
							+ getTipoEducativoDescripcion() + ": "
							+ getLocalHelper().getTema(getTemaId()).getDescripcion());
				}
			}
		}

		// Placed after the success branch, so error results carry the type id too.
		result.setFiltroTipoEducativoId(getTipoEducativoId());
		this.setZonaTitulo(this.getTipoEducativoDescripcion());

		return result;
	}

	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		BusquedaPorTipoEducativoCommand.log = log;
	}

	public Long getTipoEducativoId() {
		return tipoEducativoId;
	}

	public void setTipoEducativoId(Long tipoEducativoId) {
		this.tipoEducativoId = tipoEducativoId;
	}

	public Long getTemaId() {
		return temaId;
	}

	public void setTemaId(Long temaId) {
		this.temaId = temaId;
	}

	public String getTipoEducativoDescripcion() {
		return tipoEducativoDescripcion;
	}

	public void setTipoEducativoDescripcion(String tipoEducativoDescripcion) {
		this.tipoEducativoDescripcion = tipoEducativoDescripcion;
	}
}
