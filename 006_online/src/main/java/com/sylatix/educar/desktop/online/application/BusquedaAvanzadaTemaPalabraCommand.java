/*
 * Runs an advanced search that combines an optional keyword, a topic filter and an optional
 * educational-type filter, using the page and result limit from BusquedaAvanzadaCommand. It builds
 * a request from the repository, runs it and copies the search inputs back onto the result. On
 * success it removes the profile level from the topic filters, merges offline state into the
 * returned resources through LocalHelper, and composes an HTML title. requestRepository and
 * localHelper must be set before execute.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaRequest;
import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoRepository;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.online.support.TextHelper;

public class BusquedaAvanzadaTemaPalabraCommand extends BusquedaAvanzadaCommand {

	private String palabra;
	private Long temaId;
	private Long tipoEducativoId;

	@Override
	public BusquedaAvanzadaResult execute() {
		BusquedaAvanzadaRequest request = getRequestRepository()
				.getBusquedaAvanzadaRequest();
		request.agregarCamposLite();
		request.setCalculateAmounts(true);

		// A null or empty keyword leaves the request with no keyword. Otherwise the cleaned text
		// is sent, while the raw text is still copied onto the result.
		if (getPalabra() != null && !getPalabra().isEmpty()) {
			request.setPalabraABuscar(TextHelper.limpiar(getPalabra()));
		}

		// Stores the profile level in the field itself, so the title checks below and the result
		// both see it. If the command is reused, the field stays set to the level.
		if (getTemaId() == null) {
			setTemaId(Perfil.getInstance().getIdNivel());
		}

		if (getTipoEducativoId() != null) {
			request.setFiltroTipoEducativoId(getTipoEducativoId());
		}
		
		request.setFiltroTemaId(getTemaId());

		request.setLimiteResultados(getCantidadResultados());
		// The limit defaults to 20 in the base class. The request works out the offset from the
		// page.
		request.calcularOffset(getPagina());

		BusquedaAvanzadaResult result = request.ejecutar();
		result.setPalabraBuscada(getPalabra());
		// These filter values are copied even when the result has an error.
		result.setFiltroTemaId(getTemaId());
		result.setFiltroTipoEducativoId(getTipoEducativoId());
		result.setFiltroTipoEducativo(TipoRecursoEducativoRepository.getTipoEducativo(getTipoEducativoId()));

		if (!result.hasError()) {
			result.setFiltrosTema(quitarNivelDeFiltrosAplicados(result
					.getFiltrosTema()));
			getLocalHelper()
					.actualizarRecursosOnlineConOffline(result.getRecurso());

			if (result.getPalabraBuscada() != null && !result.getPalabraBuscada().isEmpty()) {
				// Because the topic defaults to the level, a search at the level shows only the
				// keyword. For example, level 5 and temaId 5 with keyword agua give "Resultados de
				// b&uacute;squeda para agua".
				if (getTemaId() == null || getTemaId().equals(Perfil.getInstance().getIdNivel())) {
					result.setTituloResultado("Resultados de b&uacute;squeda para "
							+ result.getPalabraBuscada());
				} else {
					result.setTituloResultado("Resultados de b&uacute;squeda para "
							+ result.getPalabraBuscada()
							+ ": "
							+ getLocalHelper().getTema(getTemaId())
									.getDescripcion());
				}

			} else {

				// Null here only when neither the caller nor the profile supplied a topic.
				if (getTemaId() == null) {
					result.setTituloResultado("Todos los Recursos");
				} else {

					Tema tema = getLocalHelper().getTema(getTemaId());
					String titulo = tema.getDescripcion();
					
					// Climbs the parent chain and prefixes each ancestor. For example, topic C
					// with parent B and grandparent A yields "A:B:C".
					while (tema.getPadre() != null) {
						titulo = tema.getPadre().getDescripcion() + ":"
								+ titulo;
						tema = tema.getPadre();
					}
					result.setTituloResultado("Recursos de " + titulo);
				}

			}
		}
		return result;
	}

	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}

	public String getPalabra() {
		return palabra;
	}

	public void setTemaId(Long temaId) {
		this.temaId = temaId;
	}

	public Long getTemaId() {
		return temaId;
	}

	public Long getTipoEducativoId() {
		return tipoEducativoId;
	}

	public void setTipoEducativoId(Long tipoEducativoId) {
		this.tipoEducativoId = tipoEducativoId;
	}
}
