/*
 * Builds a BusquedaAvanzadaResult for the resources carrying one of the user's personal tags,
 * limited to the profile's level. execute looks the tag up first. When the tag is found, execute
 * loads its resources for the level, marks the level as the applied theme filter, lists the
 * level's areas as theme filters and builds the title. The breadcrumb text is not put in the
 * result: it is kept in this command's own field and read afterwards through getTituloBreadcrumb.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.api.Amount;
import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;

public class BuscarRecursosPorEtiquetaPersonalCommand implements Command<BusquedaAvanzadaResult> {

	private EtiquetaPersonalRepository etiquetaPersonalRepository;
	private TemaRepository temaRepository;

	private Long etiquetaPersonalId;
	private String tituloBreadcrumb;
	
	private String tipoDeVista = "";

	@Override
	public BusquedaAvanzadaResult execute() {
		BusquedaAvanzadaResult result = new BusquedaAvanzadaResult();

		Long nivelId = Perfil.getInstance().getIdNivel();		

		EtiquetaPersonal etiqueta = getEtiquetaPersonalRepository().getEtiquetaPersonal(getEtiquetaPersonalId());
		// A missing tag makes execute return null rather than an empty result, so callers must
		// check for null.
		if (null != etiqueta) {

			List<Recurso> recursos = getEtiquetaPersonalRepository().getRecursosDeEtiquetaPersonal(getEtiquetaPersonalId(), nivelId);
			result.setRecurso(recursos);

			Tema nivel = getTemaRepository().getTemaPorId(nivelId);

			result.setAmounts(new Amount());
			// A new Amount is created here only to carry the applied theme filter, which is the
			// level id.
			result.getAmounts().setIdTemaFiltroAplicado(nivelId);
			result.setFiltrosTema(getTemaRepository().getAreasDeNivel(nivel));
			result.setTituloResultado("Recursos de "+etiqueta.getDescripcion());
			// This is a side effect on the command itself; when the tag is not found the
			// breadcrumb keeps its previous value, which starts as null.
			setTituloBreadcrumb(etiqueta.getDescripcion());
		} else {
			result = null;
		}				
		return result;
	}
	
	/**
	 * @param temaRepository the temaRepository to set
	 */
	public void setTemaRepository(TemaRepository temaRepository) {
		this.temaRepository = temaRepository;
	}

	/**
	 * @return the temaRepository
	 */
	public TemaRepository getTemaRepository() {
		return temaRepository;
	}	
	
	public EtiquetaPersonalRepository getEtiquetaPersonalRepository() {
		return etiquetaPersonalRepository;
	}

	public void setEtiquetaPersonalRepository(EtiquetaPersonalRepository etiquetaPersonalRepository) {
		this.etiquetaPersonalRepository = etiquetaPersonalRepository;
	}

	public Long getEtiquetaPersonalId() {
		return etiquetaPersonalId;
	}

	public void setEtiquetaPersonalId(Long etiquetaPersonalId) {
		this.etiquetaPersonalId = etiquetaPersonalId;
	}

	public String getTituloBreadcrumb() {
		return tituloBreadcrumb;
	}

	public void setTituloBreadcrumb(String tituloBreadcrumb) {
		this.tituloBreadcrumb = tituloBreadcrumb;
	}

	public String getTipoDeVista() {
		return tipoDeVista;
	}

	public void setTipoDeVista(String tipoDeVista) {
		this.tipoDeVista = tipoDeVista;
	}
	

}
