/*
 * Adds a personal tag to a resource, either by a typed name or by an existing tag id, up to ten
 * personal tags per resource. execute cleans the name, loads the resource and its current tags,
 * and then takes one path. A non-empty name reuses the user's tag with exactly that description,
 * or creates one, and then assigns it. Otherwise a chosen tag id is assigned, unless the resource
 * already has a tag with that description, ignoring case.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;
import com.sylatix.katari.core.application.Command;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CrearEtiquetaPersonalizadaCommand implements Command<Void> {

	private String nuevaEtiqueta;
	private Long asignaEtiquetaPersonal;
	private Long idRecurso;

	private EtiquetaPersonalRepository etiquetaPersonalRepository;
	private EtiquetaPersonal etiquetaPersonal;

	private BusquedaRecursoRepository recursoRepository;
	/**
	 * Flag for the duplicate check on the id path, reset to false before each scan.
	 */
	boolean existe;
	@Override
	public Void execute() {
		// The name is cut to 30 characters before trimming, so leading spaces count toward the
		// limit. For example, two spaces plus 30 letters keeps the spaces and 28 letters, then
		// ends as 28 letters.
		if (nuevaEtiqueta != null && nuevaEtiqueta.length() > 30) {
			nuevaEtiqueta = nuevaEtiqueta.substring(0, 30);
		}

		setNuevaEtiqueta(nuevaEtiqueta == null ? null : nuevaEtiqueta.trim());

		Recurso recurso = recursoRepository.buscarPorId(idRecurso);
		Set<EtiquetaPersonal> lasEtiquetas = recurso.getEtiquetasPersonales();
		int cantidadEtiquetasPersonales = lasEtiquetas.size();
		
		
		// A resource that already has ten or more personal tags gets nothing added, and the caller
		// gets no signal.
		if (cantidadEtiquetasPersonales < 10) {
			// A typed name wins over asignaEtiquetaPersonal when both are set. A name of only
			// spaces becomes empty after trimming and falls through to the id path.
			if ((getNuevaEtiqueta() != null) && (!getNuevaEtiqueta().equalsIgnoreCase("") )) {
				etiquetaPersonal = verificarNombreEtiqueta(getNuevaEtiqueta());
				if (etiquetaPersonal == null) {
					// No tag of the user has this exact description, so a new one is created; the
					// etiquetaPersonal field then exposes it.
					etiquetaPersonal = new EtiquetaPersonal();
					etiquetaPersonal.setDescripcion(getNuevaEtiqueta());

					etiquetaPersonalRepository.crearEtiquetaPersonal(etiquetaPersonal);					

					etiquetaPersonalRepository.asignarEtiquetaPersonal(idRecurso, etiquetaPersonal);
				} else {
					etiquetaPersonalRepository.asignarEtiquetaPersonal(idRecurso, etiquetaPersonal);
				}
			} else if (asignaEtiquetaPersonal != null) {
				EtiquetaPersonal etiquetaElegida = etiquetaPersonalRepository.buscarEtiquetaPersonal(asignaEtiquetaPersonal);
				if (etiquetaElegida != null) {
					existe = false;
					for(EtiquetaPersonal ep: lasEtiquetas) {
						// Descriptions are compared ignoring case, so a resource already tagged
						// "Mate" does not also get a tag named "mate".
						if (ep.getDescripcion().equalsIgnoreCase( etiquetaElegida.getDescripcion()) ) {
							existe = true;
						}
					}
					
					if (!existe) {
						etiquetaPersonalRepository.asignarEtiquetaPersonal(idRecurso, etiquetaElegida);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first of the user's personal tags whose description equals the name exactly,
	 * case-sensitive. Returns null when none matches, which makes execute create a new tag.
	 */
	private EtiquetaPersonal verificarNombreEtiqueta(String nuevaEtiqueta) {
		EtiquetaPersonal etiquetaPersonal = null;
		List<EtiquetaPersonal> misEtiquetas = getEtiquetaPersonalRepository().getEtiquetasPersonales();

		Iterator etiquetas = misEtiquetas.listIterator();
		while (etiquetas.hasNext()) {
			EtiquetaPersonal etiqueta = (EtiquetaPersonal) etiquetas.next();
			if (etiqueta.getDescripcion().equals(nuevaEtiqueta)) {
				etiquetaPersonal = etiqueta;
				break;
			}
		}
		return etiquetaPersonal;
	}

	// Set & Get's..

	public String getNuevaEtiqueta() {
		return nuevaEtiqueta;
	}

	public void setNuevaEtiqueta(String nuevaEtiqueta) {
		this.nuevaEtiqueta = nuevaEtiqueta;
	}

	public Long getAsignaEtiquetaPersonal() {
		return asignaEtiquetaPersonal;
	}

	public void setAsignaEtiquetaPersonal(Long asignaEtiquetaPersonal) {
		this.asignaEtiquetaPersonal = asignaEtiquetaPersonal;
	}

	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;
	}

	public EtiquetaPersonalRepository getEtiquetaPersonalRepository() {
		return etiquetaPersonalRepository;
	}

	public void setEtiquetaPersonalRepository(EtiquetaPersonalRepository etiquetaPersonalRepository) {
		this.etiquetaPersonalRepository = etiquetaPersonalRepository;
	}

	public EtiquetaPersonal getEtiquetaPersonal() {
		return etiquetaPersonal;
	}

	public void setEtiquetaPersonal(EtiquetaPersonal etiquetaPersonal) {
		this.etiquetaPersonal = etiquetaPersonal;
	}

	public BusquedaRecursoRepository getRecursoRepository() {
		return recursoRepository;
	}

	public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}

}
