package com.sylatix.educar.desktop.importador.descargas;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Instancias de esta clase son descargas de recursos en el sistema. Se 
 * encarga de crear la comunicacion mediante una peticion HTTP  y transferir los datos 
 * del input stream al output stream del archivo a ser creado. La transferencia
 * es realizada por un TransferirArchivoRunnable. La descarga mantiene un estado,
 * que puede ser:
 * 
 *   - Estado Descargando: mientras se transfieren los datos del INPUT STREAM al
 *   OUTPUT STREAM.
 *   - Estado Cancelada: cuando se cancela la transferencia.
 *   - Estado Abortada: cuando se produce un error durante la transferencia.
 *   - Estado Importando: cuando se esta importando el archivo, una vez finalizada 
 *   la transferencia
 *   
 *   Por ultimo, las descargas generan avances de descarga, con information del 
 *   progreso de descarga y del estado en si.
 */
public class DescargaRecurso {
	
	/*
	 * Tamano del archivo en bytes
	 */
	private Long pesoArchivo = 0L;
	
	/*
	 * Id de la descarga para seguir su avance y cancelar si es necesario.
	 */
	private Long id;
	
	/*
	 * Id del recurso a descargar
	 */
	private Long recursoId;
	
	/*
	 * URL de donde se va a descargar el recurso.
	 */
	private String urlDescarga;
	
	/*
	 * Cliente HTTP para realizar la peticion GET y comunicarse con el servidor
	 */
	private HttpClient cliente;
	
	/*
	 * Estado de la descarga
	 */
    private EstadoDescarga estado;
    
    private Thread transferenciaThread;
    
    private TransferirArchivoRunnable transferencia;
    
    /*
     * INPUT STREAM del recurso que se va a leer
     */
    private InputStream flujoEntrada;
    
    /*
     * OUTPUT STREAM al archivo que se va a crear
     */
    private FileOutputStream flujoSalida;
    
    /*
     * Archivo a partir del output stream, el cual contiene al archivo en construccion en la
     * ruta definida.
     */
    private File archivoDestino;
    
    /*
     * Encargado de importar el recurso descargado 
     */
    private ImportarArchivoCommand importarCommand;
    
	/*
	 * Ruta donde se va a crear el archivo.
	 */
	private String rutaArchivoDestino;
	
	/*
	 * Recurso que se va a descargar. 
	 */
	private Recurso recursoADescargar;
	
	/**
	 * Devuelve el recurso asociado a la descarga.
	 * @return
	 */
	public Recurso getRecursoADescargar() {
		return recursoADescargar;
	}

	/**
	 * Setter de recurso asociado a la descarga.
	 * @param recursoADescargar
	 */
	public void setRecursoADescargar(Recurso recursoADescargar) {
		this.recursoADescargar = recursoADescargar;
	}

	private static Logger log = LoggerFactory
			.getLogger(DescargaRecurso.class);

	/*
	 * Crea una descarga del recurso con los datos especificos de la descarga.
	 */
	public DescargaRecurso(Recurso recurso, Long id, String urlDescarga,
			String rutaArchivoDestino, HttpClient cliente, ImportarArchivoCommand importarCommand) {
		// recurso must not be null, since its id is read here.
		this.setIdRecurso(recurso.getId());
		this.setId(id);
		this.setUrlDescarga(urlDescarga);
		this.setRutaArchivoDestino(rutaArchivoDestino);
		this.setCliente(cliente);
		this.setImportarCommand(importarCommand);
		// Every download starts in Descargando. The first state-change log therefore shows a null
		// previous state.
		this.actualizarEstado(new EstadoDescargando());
		this.setRecursoADescargar(recurso);
	}

	/*
	 * Comienza la transferencia de datos desde el servidor hacia el cliente y
	 * guarda los datos recibidos en un archivo se obtiene luego de procesar la
	 * peticion HTTP.
	 */
	public Long iniciarDescarga() {
		HttpResponse response; 
		
		log.trace("Inicia la descarga");		
		
		HttpGet method = new HttpGet();
		 
		try {
			method.setURI(new URI(this.getUrlDescarga()));
			response =  this.getCliente().execute(method);
			// Only status 200 is accepted. Any other status, including 206, is thrown into the
			// catch and the method returns 0.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("respuesta " + response.getStatusLine());
			}
			flujoEntrada = procesarRespuesta(response);
			archivoDestino = new File(this.getRutaArchivoDestino());
			// The destination file is created, or truncated if it exists, only after a 200
			// response. A failed request leaves an existing file untouched.
			flujoSalida = new FileOutputStream(archivoDestino); 
		} catch (Exception e) {
			log.error("Se produjo un error al momento de establecer la conexion : " + e.getMessage());
			// 0 means failure. Manager ids start at 1, so 0 never matches a real download.
			return 0L;
		}
	
		log.trace("La peticion a la url de descarga fue exitosa: url = " + (this.getUrlDescarga()));
		// The copy runs on its own thread. The id is returned right away, while bytes are still
		// being transferred.
		this.iniciarTransferencia(flujoEntrada, flujoSalida);
		return this.getId();
	}

	/*
	 * Se encarga de crear el thread que realiza la transferencia mediante un TransferirArchivoRunnable asincronico 
	 * el cual debe contenes un input stream y un output stream previamente definidos y abiertos para su uso.
	 */
	private void iniciarTransferencia(InputStream flujoEntrada, FileOutputStream flujoSalida) {
		log.trace("Se crea un thread para realizar la transferencia");	
		// Both streams must already be open. The runnable gets this download so it can refer back
		// to it.
		TransferirArchivoRunnable transferencia = new TransferirArchivoRunnable(flujoEntrada, flujoSalida, this);
		this.setTransferencia(transferencia);
		this.setTransferenciaThread(new Thread(transferencia));
		this.getTransferenciaThread().start();
	}
	
	/*
	 * Se  cancela la transferencia existente entre el cliente y el servidor.
	 */
	public boolean cancelarTransferencia() {
		log.trace("Se cancela la transferencia");	
	    // The thread is interrupted first, then the runnable is asked to cancel, and its answer is
	    // returned. This is only valid after iniciarTransferencia; before that the thread and the
	    // runnable are null.
	    this.getTransferenciaThread().interrupt();
	    return this.getTransferencia().cancelarTransferencia();    
	}

	/*
     * Actualiza el estado de la descarga a Cancelada, y borra el archivo ya que la transferencia de su contenido se
     * canceló.
     */	
    public void transferenciaCancelada() {
	log.trace("Se cancelo la transferencia");
	// The state is updated before the file is deleted. From Descargando this moves to Cancelada.
	// From Cancelada or Abortada the state does not change, but the partial file is still deleted.
	this.getEstado().transferenciaCancelada(this);
	this.getArchivoDestino().delete();    
    log.trace("Se borro el archivo que quedo a medio descargar");
    }
    
    /*
     * Actualiza el estado de la descarga a Importando luego de finalizada la transferencia, intentando luego
     * cerrar las conexiones con el servido.
     */
    public void transferenciaFinalizada(){
    	log.trace("Transferencia finalizada");	
    	// Only Descargando reacts. It moves to Importando and runs iniciarImportacion on this same
    	// thread; the other states ignore the event.
    	this.getEstado().transferenciaFinalizada(this);    	    
    }
    
    /*
     * Cierra los flujos y realiza la importacion de los datos transferidos. Una vez finalizada la importacion
     * se notifica al estado actual.
     */
    public void iniciarImportacion(){
		log.trace("Se inicia la importacion");	

		// tenemos que setear el id, porque es el ultimo campo que se debe usar
		this.getImportarCommand().setRecursoId(this.getIdRecurso());
		
		try {
			// Streams are closed before the import so the destination file is released before it
			// is unzipped. If closing fails, the failure is only logged and the import still runs.
			this.flujoEntrada.close();
			this.flujoSalida.close();			
			log.trace("Transferencia finalizada cerrando flujos del recurso.");
		} catch (IOException e) {
			log.trace("no se cerraron los flujos del recurso correctamente.");
		}	
		
    	// The import runs on the calling thread. importacionFinalizada is sent to the current
    	// state only after execute returns.
    	this.getImportarCommand().execute();
    	this.getEstado().importacionFinalizada(this);
    }
    
    /*
     * Devuelve un input stream a partir de una response dada.
     */
	public InputStream procesarRespuesta(HttpResponse response) throws IllegalStateException, IOException {
    	// The caller owns the returned stream. This class closes it in iniciarImportacion.
    	return response.getEntity().getContent();
    }
    
	/*
	 * Se produjo un error durante la descarga y se actualiza el estado de la descarga.
	 */
    public void falloDescarga(String message) {
		log.trace("Se produjo un error en la trasnferencia o descarga");	
    	// Only Descargando changes state here, to Abortada; Abortada and Cancelada just log.
    	this.getEstado().falloDescarga(this);
    }

    /*
     * Devuelve si la descarga puede ser cancelada o no. Si la descarga esta en estado 
     * Descargando, se puede cancelar, de lo contrario no.
     */
    public boolean cancelarDescarga() {
		log.trace("Se cancela la descarga");	
    	// The current state decides. Only Descargando stops the transfer; Cancelada and Abortada
    	// return false.
    	return this.getEstado().cancelarDescarga(this);
    }

	/*
	 * Crea un avance para la descarga 
	 */
    public AvanceDescarga avanceDescarga() {
    	// Each call builds a new snapshot; earlier snapshots are never updated.
    	return new AvanceDescarga(this);
    }
	
	/*
	 * Devuelve si la descarga esta activa o no.
	 */
    public boolean isActiva(){
    	return this.getEstado().isActiva();    	
    }
    
	/*
	 * Devuelve si la descarga esta cancelada o no.
	 */
    public boolean isCancelada(){
    	return this.getEstado().isDescargaCancelada();    	
    }
    
	/*
	 * Devuelve si la descarga esta terminada o no.
	 */
    public boolean isTerminada(){
    	return this.getEstado().isTerminada();    	
    }
    
    /*
     * Getter del id del recurso
     */
    public Long getIdRecurso() {
		return recursoId;
	}

    /*
     * Sett del id del recurso
     */
	public void setIdRecurso(Long idRecurso) {
		this.recursoId = idRecurso;
	}
	
    /*
     * Devuelve el id de la descarga.
     */
    public Long getId() {
		return id;
	}

    /*
     * Setter del id de la descarga
     */
	public void setId(Long id) {
		this.id = id;
	}

    /*
     * Devuelve se devuelve la url desde la cual se va a descargar.
     */
	public String getUrlDescarga() {
		return urlDescarga;
	}

    /*
     * Setter el url de la descarga
     */
	public void setUrlDescarga(String urlDescarga) {
		this.urlDescarga = urlDescarga;
	}

	/*
     * Devuelve el cliente de la descarga.
     */
	public HttpClient getCliente() {
		return cliente;
	}

    /*
     * Setter del cliente
     */
	public void setCliente(HttpClient cliente) {
		this.cliente = cliente;
	}

    /*
     * Devuelve el estado actual de la descarga 
     */
	public EstadoDescarga getEstado() {
		return estado;
	}

    /*
     * Setter del estado actual de la descarga
     */
	public void setEstado(EstadoDescarga estado) {
		this.estado = estado;
	}

	/*
	 * Actualiza el estado de la descarga.
	 */
	public void actualizarEstado(EstadoDescarga estado) {
	    log.trace("Cambio de estado: " + this.getEstado() + " por el estado " + estado);	
		this.setEstado(estado);
	}

	/*
	 * devuelve el thread que se encarga de realizar la transferencia.
	 */
	public Thread getTransferenciaThread() {
		return transferenciaThread;
	}
	
	/*
	 * Setter del thread que se encarga de realizar la transferencia.
	 */
	public void setTransferenciaThread(Thread transferenciaThread) {
		this.transferenciaThread = transferenciaThread;
	}

	/*
	 * Devuelve el comando importar.
	 */
	public ImportarArchivoCommand getImportarCommand() {
		return importarCommand;
	}

	/*
	 * Setter del comando importar.
	 */
	public void setImportarCommand(ImportarArchivoCommand importarCommand) {
		this.importarCommand = importarCommand;
	}

	/*
	 * Devuelve la ruta donde se va a crear el archivo
	 */
	public String getRutaArchivoDestino() {
		return rutaArchivoDestino;
	}
	
	/*
	 * Setter de la ruta donde se va crear el archivo.
	 */
	public void setRutaArchivoDestino(String rutaArchivoDestino) {
		this.rutaArchivoDestino = rutaArchivoDestino;
	}

	/*
	 * Devuelve el peso del archivo
	 */
	public Long getPesoArchivo() {
		return pesoArchivo;
	}

	/*
	 * Setter del peso del archivo.
	 */
	public void setPesoArchivo(Long pesoArchivo) {
		this.pesoArchivo = pesoArchivo;
	}

	/**
	 * @return the transferencia
	 */
	public TransferirArchivoRunnable getTransferencia() {
		return transferencia;
	}

	/**
	 * @param transferencia the transferencia to set
	 */
	public void setTransferencia(TransferirArchivoRunnable transferencia) {
		this.transferencia = transferencia;
	}

	/**
	 * @return the archivoDestino
	 */
	public File getArchivoDestino() {
		return archivoDestino;
	}

	/**
	 * @param archivoDestino the archivoDestino to set
	 */
	public void setArchivoDestino(File archivoDestino) {
		this.archivoDestino = archivoDestino;
	}
}
