/*
 * Runs the advanced resource search by word, theme and educational type, and assembles what the
 * results page shows. execute first normalises its inputs, then queries the matching resources and
 * loads type and theme facets. It also loads the ancestor list of the applied theme, the chosen
 * type, the title, and what MisArchivosRepository returns for the word. execute rewrites the
 * command's own fields: palabra may be shortened, temaId defaults to the level, and resolverTitulo
 * writes tituloBreadcrumb. Because of this, an instance carries state from one execute to the
 * next.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.api.Amount;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaAvanzadaResult;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

import java.util.HashSet;
import java.util.List;

public class BusquedaAvanzadaCommand implements Command<BusquedaAvanzadaResult> {
	
	private BusquedaRecursoRepository recursoRepository;	
	private MisArchivosRepository misArchivosRepository;
	
	/**
	 * Starts empty rather than null; resolverTitulo treats an empty word as browsing with no
	 * search term.
	 */
	private String palabra = "";
	private Long temaId;
	private Long tipoEducativoId;
	private TemaRepository temaRepository;

	private String tituloBreadcrumb;

	private String tipoDeVista = "";

	@Override
	public BusquedaAvanzadaResult execute() {			
		// The word is capped at 45 characters by overwriting the field. For example, a
		// 50-character word keeps its first 45 characters for the query, the facets and the
		// titles.
		if (palabra.length() > 45)
			palabra = getPalabra().substring(0, 45);

		Long nivelId = Perfil.getInstance().getIdNivel();

		// With no theme chosen, the search is limited to the profile's level, and that level
		// becomes the applied theme filter.
		if (getTemaId() == null) {						
			setTemaId(nivelId);			
		}

		BusquedaAvanzadaResult resultado = new BusquedaAvanzadaResult();
		resultado.setCalculateAmounts(true);
		resultado.setRecurso(getRecursoRepository().buscarRecursoPorUnaPalabra(
				getPalabra(), getTemaId(), getTipoEducativoId()));

		resultado.setAmounts(new Amount());
		resultado.getAmounts().setIdTemaFiltroAplicado(getTemaId());			
		cargarFacetas(resultado, getPalabra(), getTemaId(), getTipoEducativoId());

		if(temaId != null) {			
			List<Tema> filtrosAplicados = getTemaRepository().getListaDePadres(temaId);
			// When the profile has a level, the first entry of the parent list is dropped, so [A,
			// B, C] becomes [B, C]. A list with one entry or fewer becomes null before it reaches
			// setFiltrosTema.
			if( null != Perfil.getInstance().getIdNivel() && null != filtrosAplicados){
				if(filtrosAplicados.size() > 1) {
					filtrosAplicados.remove(0);
				} else {
					filtrosAplicados = null;
				}
			}
			resultado.setFiltrosTema(filtrosAplicados);			
		}

		resultado.setFiltroTemaId(getTemaId());

		if (getTipoEducativoId() != null) {
			resultado.setFiltroTipoEducativoId(getTipoEducativoId());

			resultado.setFiltroTipoEducativo(getRecursoRepository().getTipoEducativo(getTipoEducativoId()));
		}

		resultado.setPalabraBuscada(palabra);

		resultado.setTituloResultado(resolverTitulo());

		// This lookup uses only the word, not the theme or type filters.
		resultado.setArchivosEncontrados(getMisArchivosRepository().cantidadArchivosPorPalabra(getPalabra()));

		return resultado;
	}

	private void cargarFacetas(BusquedaAvanzadaResult res, String palabra, Long temaId, Long tipoEducativoId) {
		// Type facets are queried without tipoEducativoId, while theme facets are narrowed by it.
		// Both lists are copied into HashSets, which drops duplicates.
		res.getAmounts().setTiposRecursosEducativos(
				new HashSet<>(
						getRecursoRepository().recuperarFacetasDeTipoEducativo(palabra, temaId)));
		
		res.getAmounts().setTemas(
				new HashSet<>(
						getRecursoRepository().recuperarFacetas(palabra, temaId, tipoEducativoId)));
	}

	/**
	 * @param temaId the temaId to set
	 */
	public void setTemaId(Long temaId) {
		this.temaId = temaId;
	}

	/**
	 * @return the temaId
	 */
	public Long getTemaId() {
		return temaId;
	}

	/**
	 * @param palabra the palabra to set
	 */
	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}

	/**
	 * @return the palabra
	 */
	public String getPalabra() {
		return palabra;
	}

	/**
	 * @param recursoRepository the recursoRepository to set
	 */
	public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}

	/**
	 * @return the recursoRepository
	 */
	public BusquedaRecursoRepository getRecursoRepository() {
		return recursoRepository;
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

	/**
	 * @return the tipoEducativoId
	 */
	public Long getTipoEducativoId() {
		return tipoEducativoId;
	}

	/**
	 * @param tipoEducativoId the tipoEducativoId to set
	 */
	public void setTipoEducativoId(Long tipoEducativoId) {
		this.tipoEducativoId = tipoEducativoId;
	}

	/**
	 * Picks the page title and, as a side effect, the breadcrumb, based on which inputs are
	 * present: the word first, then the educational type, then the theme alone. A theme equal to
	 * the profile's level is left out of word and type titles. The titles contain an HTML entity,
	 * so they are HTML text.
	 */
	private String resolverTitulo() {
		if (!"".equals(getPalabra())) {
			if (getTemaId() != null && !getTemaId().equals(Perfil.getInstance().getIdNivel())) {
				Tema tema = getTemaRepository().getTemaPorId(getTemaId());

				setTituloBreadcrumb("'" + palabra + "': " + tema.getDescripcion());
				return "Resultados de b&uacute;squeda para " + palabra + ": " + tema.getDescripcion(); 
			} else {
				setTituloBreadcrumb("'" + palabra + "'");
				return "Resultados de b&uacute;squeda para " + palabra;
			}			
		} else {
			if (getTipoEducativoId() != null) {
				TipoEducativo tipo = getRecursoRepository().getTipoEducativo(getTipoEducativoId());

				if (getTemaId() != null && !getTemaId().equals(Perfil.getInstance().getIdNivel())) {
					Tema tema = getTemaRepository().getTemaPorId(getTemaId());

					setTituloBreadcrumb(tipo.getDescripcion() + ": " + tema.getDescripcion());
					return "Recursos de " + tipo.getDescripcion() + ": " + tema.getDescripcion();
				} else {
					setTituloBreadcrumb(tipo.getDescripcion());
					return "Recursos de " + tipo.getDescripcion();
				}
			} else {
				// Reached only when temaId is still null after defaulting, which happens only when
				// the profile has no level.
				if (getTemaId() == null) {
					setTituloBreadcrumb("Todos los Recursos");
					return "Todos los Recursos";
				} else {
					Tema tema = getTemaRepository().getTemaPorId(getTemaId());

					setTituloBreadcrumb(tema.getDescripcion());

					// Walks up the parent chain, putting each ancestor in front. A theme C under B
					// under A gives "Recursos de A:B:C", while the breadcrumb keeps just "C".
					String titulo = tema.getDescripcion();
					while (tema.getPadre() != null) {
						titulo = tema.getPadre().getDescripcion() + ":" + titulo;
						tema = tema.getPadre();
					}								
					return "Recursos de " + titulo;
				}
			}
		}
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

	public MisArchivosRepository getMisArchivosRepository() {
		return misArchivosRepository;
	}

	public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
		this.misArchivosRepository = misArchivosRepository;
	}

}
