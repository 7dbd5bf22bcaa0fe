/*
 * Builds the result for browsing resources by a shared tag, limited to the level stored in the
 * current profile. execute reads the level id from the Perfil singleton and fetches the tag's
 * resources for that level. It also loads the areas under that level and the tag itself for the
 * titles. The tag id and both repositories must be set through the setters before execute runs.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;

public class BuscarRecursosPorEtiquetaCommand implements
		Command<ResultadoBusqueda> {

	/**
	 * Repositorio de acceso a las etiquetas.
	 */
	private EtiquetaRepository etiquetaRepository;
	/**
	 * Loads the level as a Tema and then lists the areas beneath it for the result.
	 */
	private TemaRepository temaRepository;
	/**
	 * Parametro Id de Etiqueta
	 */
	private Long idEtiqueta;
	
	/**
	 * Defaults to an empty string and is only stored and returned here.
	 */
	private String tipoDeVista = "";
	/**
	 * Resultado de la busqueda segun los parametros enviados.
	 */
	@Override
	public ResultadoBusqueda execute() {		
		ResultadoBusqueda result = new ResultadoBusqueda();
		Long nivelId = Perfil.getInstance().getIdNivel();		
		// The resources and the areas both use the same nivelId, so the result stays within the
		// profile's level.
		List<Recurso> recursos = getEtiquetaRepository().getRecursosDeEtiqueta(getIdEtiqueta() , nivelId);
		result.setRecursos(recursos);		
		Tema nivel = getTemaRepository().getTemaPorId(nivelId);		
		result.setAreas(getTemaRepository().getAreasDeNivel(nivel));
		Etiqueta etiqueta = getEtiquetaRepository().getEtiqueta(getIdEtiqueta());
		// The tag description is used twice: after "Recursos de" for the page title, and alone for
		// the breadcrumb.
		result.setTituloResultado("Recursos de "+etiqueta.getDescripcion());
		result.setTituloBreadcrumb(etiqueta.getDescripcion());		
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
	
	public void setEtiquetaRepository(EtiquetaRepository etiquetaRepository) {
		this.etiquetaRepository = etiquetaRepository;
	}

	public EtiquetaRepository getEtiquetaRepository() {
		return etiquetaRepository;
	}

	/**
	 * Seteador del Id de Etiqueta.
	 * 
	 * @param idEtiqueta
	 */
	public void setIdEtiqueta(Long idEtiqueta) {
		this.idEtiqueta = idEtiqueta;
	}

	/**
	 * Devuelve el Id de la Etiqueta.
	 * 
	 * @return Id de la Etiqeuta
	 */
	public Long getIdEtiqueta() {
		return idEtiqueta;
	}

	public String getTipoDeVista() {
		return tipoDeVista;
	}

	public void setTipoDeVista(String tipoDeVista) {
		this.tipoDeVista = tipoDeVista;
	}

}
