/*
 * Gathers the start-screen data for the level stored in the Perfil singleton. The returned
 * ResultadoBusqueda carries the resource count for that level, the areas of the level's tema and
 * the educational types that have resources. The folders for the level, and the user's file and
 * class counts, are not in the result. They are kept in fields that callers read through getters
 * after execute. All five repositories must be set beforehand.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoCarpeta;
import com.sylatix.educar.desktop.busquedalocal.domain.TemaRepository;
import com.sylatix.katari.core.application.Command;

public class InicioCommand implements Command<ResultadoBusqueda> {

	private BusquedaRecursoRepository recursoRepository;
	private TemaRepository temaRepository;
	private CarpetaRepository carpetaRepository;
	private ResultadoCarpeta resultadoCarpeta;
	private Long archivosDeUsuario;
	private Long clasesDeUsuario;
	private MisArchivosRepository misArchivosRepository;
	private MiClaseRepository miClaseRepository;

	
	public ResultadoBusqueda execute() {
		
		ResultadoBusqueda resultado = new ResultadoBusqueda();
		// A new instance is created on each call, replacing whatever a setter put there.
		resultadoCarpeta = new ResultadoCarpeta();
		
		//asigna la cantidad de recursos del nivel del perfil
		Long nivelPerfil = Perfil.getInstance().getIdNivel();
		resultado.setCantidadRecursos(getRecursoRepository().getCantidadRecursos(nivelPerfil));
		// The level id is also used as a tema id to load the level itself, whose areas come next.
		Tema nivel = getTemaRepository().getTemaPorId(nivelPerfil);   
		//asigna las areas del nivel
		resultado.setAreas(getTemaRepository().getAreasDeNivel(nivel));
		//trae todos los tipos educativos de los recursos
		resultado.setTiposEducativos(getRecursoRepository().getTiposEducativosConRecursos());
		
		//listo las carpetas q tengo agregadas
		resultadoCarpeta.setCarpetas(carpetaRepository.getCarpetas(nivelPerfil));
		
		//Trae la cantidad de archivos de mi usuario
		setArchivosDeUsuario(misArchivosRepository.cantidadDeArchivos());

		// Only the counts are stored; the user's files and classes themselves are not loaded.
		setClasesDeUsuario(miClaseRepository.cantidadDeClases());
		
		return resultado;		
	}

	public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}

	public BusquedaRecursoRepository getRecursoRepository() {
		return recursoRepository;
	}

	public TemaRepository getTemaRepository() {
		return temaRepository;
	}

	public void setTemaRepository(TemaRepository temaRepository) {
		this.temaRepository = temaRepository;
	}
	
	public ResultadoCarpeta getResultadoCarpeta() {
		return resultadoCarpeta;
	}

	public void setResultadoCarpeta(ResultadoCarpeta resultadoCarpeta) {
		this.resultadoCarpeta = resultadoCarpeta;
	}
	
	/**
	 * There is no getter; the folders are read through getResultadoCarpeta instead.
	 */
	public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
		this.carpetaRepository = carpetaRepository;
	}
	
	public MisArchivosRepository getMisArchivosRepository() {
		return misArchivosRepository;
	}

	public void setMisArchivosRepository(
			MisArchivosRepository misArchivosRepository) {
		this.misArchivosRepository = misArchivosRepository;
	}

	public Long getArchivosDeUsuario() {
		return archivosDeUsuario;
	}

	public void setArchivosDeUsuario(Long archivosDeUsuario) {
		this.archivosDeUsuario = archivosDeUsuario;
	}

	public MiClaseRepository getMiClaseRepository() {
		return miClaseRepository;
	}

	public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
		this.miClaseRepository = miClaseRepository;
	}
	
	public Long getClasesDeUsuario() {
		return clasesDeUsuario;
	}

	public void setClasesDeUsuario(Long clasesDeUsuario) {
		this.clasesDeUsuario = clasesDeUsuario;
	}

	
}
