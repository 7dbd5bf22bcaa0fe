package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.katari.core.application.Command;

import java.util.List;

/**
 * Holds the settings shared by the search commands. Each subclass builds and runs its own request
 * in execute.
 */
public abstract class BusquedaAvanzadaCommand implements
		Command<BusquedaAvanzadaResult> {

	private RequestRepository requestRepository;
	private LocalHelper localHelper;
	private Long pagina;
	/**
	 * The page size is 20 results unless a caller sets it.
	 */
	private Long cantidadResultados = 20L;
	private String zonaTitulo = "";
	private String tipoDeVista = "";

	public void setRequestRepository(RequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}

	public RequestRepository getRequestRepository() {
		return this.requestRepository;
	}

	public void setCantidadResultados(Long cantidadResultados) {
		this.cantidadResultados = cantidadResultados;
	}

	public Long getCantidadResultados() {
		return this.cantidadResultados;
	}

	public void setPagina(Long pagina) {
		this.pagina = pagina;
	}

	public Long getPagina() {
		return this.pagina;
	}

	/*
	 * Elimina un nivel de los filtros si el perfil tiene nivel. Si tiene mas
	 * de un filtro, elimina el primero y lo devuelve. Si tiene uno o menos,
	 * los borra todos y devuelve null. Nunca devuelve 0 elementos, el minimo
	 * es 1.
	 * 
	 * @param filtrosAplicados @return la lista modificada
	 */
	protected List<Tema> quitarNivelDeFiltrosAplicados(
			List<Tema> filtrosAplicados) {

		// Without a profile level, or with a null list, the list comes back untouched. A list of
		// one or zero elements becomes null, never empty.
		if (Perfil.getInstance().getIdNivel() != null
				&& filtrosAplicados != null) {

			if (filtrosAplicados.size() > 1) {
				// This removes from the caller's own list, not a copy. For example, [A, B, C]
				// becomes [B, C].
				filtrosAplicados.remove(0);
			} else {
				filtrosAplicados = null;
			}
		}

		return filtrosAplicados;
	}

	public LocalHelper getLocalHelper() {
		return localHelper;
	}

	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}

	public String getZonaTitulo() {
		return zonaTitulo;
	}

	public void setZonaTitulo(String zonaTitulo) {
		this.zonaTitulo = zonaTitulo;
	}

	public String getTipoDeVista() {
		return tipoDeVista;
	}

	public void setTipoDeVista(String tipoDeVista) {
		this.tipoDeVista = tipoDeVista;
	}

}
