package com.sylatix.educar.desktop.importador.descargas;

import com.sylatix.educar.apidomain.api.AbstractRequestRepository;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Es el senior de las descargas, se encarga de crear las nuevas 
 * descargas, de buscarlas, de cancelarlas. Es un facade que oculta
 * el manejo de las descargas de tal manera de tener un mejor control
 * de estas y facilitar su mantenimiento y escalabilidad del sistema.
 */
public class DescargarRecursoManager {

	/*
	 * Instancia unica del manager (singleton).
	 * */
	private static DescargarRecursoManager instance = null;

	/*
	 * Se mantienen todas las descargas completadas y aun en curso.
	 * */
	private static HashMap<Long, DescargaRecurso> descargas = new HashMap<Long, DescargaRecurso>();

	/*
	 * ID asignado a cada descarga para identificar, inicializado en cero.
	 **/
	private static Long descargasId = Long.valueOf(0);
	
	private AbstractRequestRepository requestRepository;

	private ImportarArchivoCommand importarCommand;

	private static Logger log = LoggerFactory
			.getLogger(DescargarRecursoManager.class);

	/*
	 * Instancia el contador de descargas y lo inicializa en cero.
	 * */
	private DescargarRecursoManager() {
		// The shared id counter is reset to 0. getInstance builds the instance once, so this runs
		// only on the first call.
		descargasId = Long.valueOf(0);
	}	
	
	/*
	 * Crea una unica instancia del Descrgar Manager y lo devuelve.
	 * */
	public static synchronized DescargarRecursoManager getInstance(){
	    if( instance == null )
	    	instance = new DescargarRecursoManager();
	    return instance;
	 }
	
	/*
	 * Crea la descarga del recurso con todos los datos necesarios para poder
	 * realizarla.
	 * */
	public static Long nuevaDescarga(Recurso recurso, String urlDescarga,
			String rutaArchivoDestino, AbstractRequestRepository requestRepository, ImportarArchivoCommand importarCommand) {
		DescargaRecurso descarga;
		// The HTTP client comes from the repository's proxy configuration, so the request goes
		// through whatever proxy that configuration holds.
		HttpClient cliente= requestRepository.getProxyConfig().getHttpClient();
		Long nuevaDescargaId ;
		
		// Si hay descargas existentes para el recurso no creamos otra, volvemos retornando el id de la descarga existente
		Long descargaExistente = obtenerDescargaPorRecurso(recurso.getId());
		// A resource that already has an active download gets that download's id back and nothing
		// new starts. Finished, cancelled or aborted downloads do not block a new one.
		if (obtenerDescargaPorRecurso(recurso.getId()) > 0) { 
			return descargaExistente; 
		}
		
		// The id is taken before the request is made, so a failed attempt still uses up an id.
		descarga = new DescargaRecurso(recurso, DescargarRecursoManager.nuevoIdDescargas(),
				urlDescarga, rutaArchivoDestino, cliente, importarCommand);
		
		log.trace("Nueva descarga creada con id: " + descarga.getId());	
		
		nuevaDescargaId = descarga.iniciarDescarga();

		// Only downloads whose transfer actually started are stored. A failed one returns 0 and
		// never appears in listings.
		if(nuevaDescargaId > 0){
			DescargarRecursoManager.agregarDescarga(descarga);
			log.trace("Se agrego la descarga a la lista de descarga: " + nuevaDescargaId);	
		}
		return nuevaDescargaId;
	}

	/*
	 * Obtiene una descarga en particular a partir de su ID
	 * */
	public static DescargaRecurso obtenerDescarga(Long descargaId) {
		return DescargarRecursoManager.getDescargas().get(descargaId);
	}

	/*
	 * Verifica si el recurso se esta descargando actualmente.
	 **/
	public static Long obtenerDescargaPorRecurso(Long idRecurso) {
		// Finished downloads stay in the map, so this scan covers every download stored so far.
		for (DescargaRecurso descarga : getDescargas().values()) {
			if (descarga.getIdRecurso().equals(idRecurso)) {
				if (descarga.isActiva())	
					return descarga.getId();	
			}
		}
		// 0 means no active download for the resource.
		return Long.valueOf(0);
	}

	/*
	 * Cancela una descarga
	 * */
	public static Boolean cancelarDescarga(Long descargaId) {
		// false when the id is unknown or the current state refuses to cancel.
		Boolean canceladaCorrectamente = false;
		DescargaRecurso descarga = obtenerDescarga(descargaId);
		if (descarga != null) {
		    log.trace("Se cancela la descarga: " + descargaId);
			canceladaCorrectamente = descarga.cancelarDescarga();
		}
		return canceladaCorrectamente;
	}

	/*
	 * Agrega una nueva descarga a la lista
	 */
	public static void agregarDescarga(DescargaRecurso descarga) {
		log.trace("Se agrego la descarga la descarga con id: " + descarga.getId());	
		getDescargas().put(descarga.getId(), descarga);
	}

	/*
	 * Devuelve un nuevo id para una descarga que acaba de ingresar.
	 * */
		public static synchronized Long nuevoIdDescargas() {
		// The counter is incremented before the id is returned. From 0 the ids are 1, 2, 3 and so
		// on, so 0 is never handed out. synchronized keeps two callers from getting the same id.
		Long id = getDescargasId();
		setDescargasId(++id);
		log.trace("Nuevo id de descarga creado: " + id);
		return id;
	}
	
	/*
	 * Obtiene un avance de descarga para una descarga en particular a partir de
	 * su id
	 * */
	public AvanceDescarga avanceDescarga(Long descargaId) {
		DescargaRecurso descarga = obtenerDescarga(descargaId);
		if (descarga != null)
			return descarga.avanceDescarga();
		return null;
	}
	
	/*
	 * Realiza una lista con el avance de todas las descargas.
	 * */
	public List<AvanceDescarga> listarAvanceDescargas() {
		// A new list is built on every call, so sorting or changing it does not touch the stored
		// downloads.
		LinkedList<AvanceDescarga> descargasActuales = new LinkedList<AvanceDescarga>();
		for (DescargaRecurso descarga : getDescargas().values()) {
			descargasActuales.add(descarga.avanceDescarga());
		}
		// Sorting by state puts active downloads first. Collections.sort is stable, so ties keep
		// the map's iteration order.
		Collections.sort(descargasActuales);
		return descargasActuales;
	}

	/*
	 * getter del request repository
	 */
	public AbstractRequestRepository getRequestRepository() {
		return requestRepository;
	}

	/*
	 * setter del request repository
	 */
	public void setRequestRepository(AbstractRequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}

	/*
	 * getter del comando importar
	 */
	public ImportarArchivoCommand getImportarCommand() {
		return importarCommand;
	}

	/*
	 * setter del comando importar
	 */
	public void setImportarCommand(ImportarArchivoCommand importarCommand) {
		this.importarCommand = importarCommand;
	}

	/**
	 * @return the descargas
	 */
	public static HashMap<Long, DescargaRecurso> getDescargas() {
		return descargas;
	}

	/**
	 * @return the descargasId
	 */
	public static Long getDescargasId() {
		return descargasId;
	}

	/**
	 * @param nuevoValor the descargasId to set
	 */
	public static void setDescargasId(Long nuevoValor) {
		descargasId = nuevoValor;
	}

}
