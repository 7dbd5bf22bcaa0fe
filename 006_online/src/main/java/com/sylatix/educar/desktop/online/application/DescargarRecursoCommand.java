/*
 * Starts an offline download for a resource as the logged-in user. ejecutarComando first runs an
 * ObtenerRecursoOfflineRequest to get the download URL. Only on success does it register a new
 * download with DescargarRecursoManager, passing a Recurso built from the command's id, title and
 * size, a zip path under the import folder, the repository and the import command. The result of
 * the URL request is returned on both paths.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.ObtenerRecursoOfflineRequest;
import com.sylatix.educar.apidomain.api.ObtenerRecursoOfflineResult;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;
import com.sylatix.educar.desktop.importador.descargas.DescargarRecursoManager;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Es un comando para lanzar la descarga de un recurso.
 * 
 * Arma un request para obtener la url de descarga del recurso y lo ejecuta.
 * Lanza la descarga pasandole el importarCommand. Guarda el id de la descarga
 * para consultar el avance o la cancelacion.
 */
public class DescargarRecursoCommand extends GeneralLoggedUserCommand {

	private RequestRepository requestRepository;
	private Long recursoId;
	/**
	 * Exposed through the accessors as recursoFileSize and copied into the Recurso's pesoArchivo.
	 */
	private Long recursoPesoArchivo;
	private String recursoTitulo;
	private Long descargaId;
	/**
	 * Must be set before the command runs, because the destination path is built from its import
	 * path.
	 */
	protected LocalHelper localHelper;
	private  ImportarArchivoCommand importarCommand;

	
	private static Logger log = LoggerFactory
			.getLogger(DescargarRecursoCommand.class);

	@Override
	public ObtenerRecursoOfflineResult ejecutarComando() {
		ObtenerRecursoOfflineRequest request = requestRepository
				.getObtenerRecursoOfflineRequest();
		setRequest(request);

		request.setRecursoId(getRecursoId());
		request.setLoguedUser(getUsuario());

		ObtenerRecursoOfflineResult result = request.ejecutar();
		// Logged after the request has already run, whether or not it failed.
		log.trace("Inicia descarga del recurso: "	+ getRecursoId());
		
		if (!result.hasError()) {	
			
			log.trace("Se descarga desde la url: " + result.getUrlDescarga());

			// The separator is always "/". For example, an import path of imports and resource id
			// 42 give imports/42.zip.
			String rutaArchivoDestino=localHelper.getImportarPath()+"/"+ getRecursoId() +".zip";
			// Called only for its effect; the instance is discarded and the download is registered
			// through the static method.
			DescargarRecursoManager.getInstance();
			// On error nothing is assigned, so descargaId keeps its earlier value, which is null
			// on a fresh command.
			setDescargaId(DescargarRecursoManager.nuevaDescarga(armarRecurso(),
					result.getUrlDescarga(), rutaArchivoDestino,
					requestRepository, importarCommand));	
		}

		// Callers check hasError before relying on descargaId.
		return result;
	}

	/**
	 * Only id, title and size are set; every other field keeps whatever a new Recurso holds.
	 */
	private Recurso armarRecurso() {
		Recurso recurso = new Recurso();
		recurso.setId(this.getRecursoId());
		recurso.setTitulo(this.getRecursoTitulo());
		recurso.setPesoArchivo(this.getRecursoFileSize());
		return recurso;
	}

	public RequestRepository getRequestRepository() {
		return requestRepository;
	}

	public void setRequestRepository(RequestRepository requestRepository) {
		this.requestRepository = requestRepository;
	}

	public Long getRecursoId() {
		return recursoId;
	}

	public void setRecursoId(Long recursoId) {
		this.recursoId = recursoId;
	}

	@Override
	public LocalHelper getLocalHelper() {
		return localHelper;
	}

	@Override
	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}

	public Long getDescargaId() {
		return descargaId;
	}

	public void setDescargaId(Long descargaId) {
		this.descargaId = descargaId;
	}

	public ImportarArchivoCommand getImportarCommand() {
		return importarCommand;
	}

	public void setImportarCommand(ImportarArchivoCommand importarCommand) {
		this.importarCommand = importarCommand;
	}

	public Long getRecursoFileSize() {
		return recursoPesoArchivo;
	}

	public void setRecursoFileSize(Long recursoFileSize) {
		this.recursoPesoArchivo = recursoFileSize;
	}

	public String getRecursoTitulo() {
		return recursoTitulo;
	}

	public void setRecursoTitulo(String recursoTitulo) {
		this.recursoTitulo = recursoTitulo;
	}

}
