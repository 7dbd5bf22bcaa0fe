/*
 * Imports a class package that arrives as an uploaded zip. It writes the upload into a working
 * "clases" folder under rutaMiClase, reads the class from the archive's info.xml and extracts the
 * archive there. It then copies the extracted archivos folder into rutaMiClase/archivos and
 * refreshes updatable recursos in the local repository and database. Finally it deletes the
 * working folder and registers the class's files, recursos and the class itself through the
 * repositories. Failures are added to mensaje, and the titles of items that were skipped are
 * collected in two lists for the caller.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseParser;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.educar.desktop.busquedalocal.utils.ArchivoTypeResolver;
import com.sylatix.educar.desktop.busquedalocal.utils.Constants;
import com.sylatix.educar.desktop.importador.domain.RecursoRepository;
import com.sylatix.educar.desktop.importador.support.LocalHelper;
import com.sylatix.educar.desktop.zip.ZipUtils;
import com.sylatix.katari.core.application.Command;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportarMiClaseCommand implements Command<Boolean>{
	
	private String rutaMiClase;
	private LocalHelper localHelper;
	private RecursoRepository recursoRepository;
	private MisArchivosRepository misArchivosRepository;
	private MiClaseRepository miClaseRepository;
	
	private MiClaseParser miClaseParser = new MiClaseParser();
	
	/**
	 * Raw list of upload items; execute only reads the first element and casts it to FileItem.
	 */
	private List fileItemsList;
	private Clase clase = new Clase();
	private String nombreClase;
	private String mensaje = "";
	/**
	 * Set to true only after extraction succeeds; the finally block after unzipping reads it to
	 * decide whether to abort.
	 */
	private Boolean continua = false;
	private File carpetaClase;
	/**
	 * Titles of attached files that could not be registered, filled by guardarArchivosAdjuntos; a
	 * missing title is recorded as "Sin título".
	 */
	private List<String> listaArchivosNoImportados = new ArrayList<String>();
	/**
	 * These flags start false and nothing clears them, so an instance holds the state of one run.
	 */
	private Boolean copioArchivos = false;
	private Boolean copioRecursos = false;
	private List<String> listaRecursosNoImportados = new ArrayList<String>();
	
	private static Logger log = LoggerFactory.getLogger( 
	ImportarMiClaseCommand.class ); 

	@Override
	public Boolean execute() {
		
		// An empty list makes next() throw, which the catch below turns into a false result.
		Iterator iterator = fileItemsList.iterator();
		
		ZipFile zip = null;
		File file = null;
		try{
			FileItem fileItem = (FileItem) iterator.next();
			
			// Besides writing the upload, this sets nombreClase and carpetaClase, which the
			// following steps depend on.
			file =copiarClase(fileItem, file);
		
			// Rebuilds the same path copiarClase wrote to, with backslashes turned into forward
			// slashes.
			zip = new ZipFile(new File((rutaMiClase+"/clases/" + nombreClase).replaceAll("\\\\", "/")));

			
			// If the archive has no info.xml, getEntry returns null and getInputStream throws, so
			// the import fails here.
			ZipEntry xmlZip = zip.getEntry("info.xml");
			clase = miClaseParser.parse(zip.getInputStream(xmlZip));
		}catch(Exception e){
			log.error("Error al parsear el archivo (Cerrando  zip file) -> IOException ",e.getMessage());
			setMensaje("No se pudo importar la clase");
			try{
				if(zip!=null) zip.close();
				// Removes the whole working folder, including the uploaded zip.
				if(carpetaClase != null && carpetaClase.exists()) FileUtils.deleteDirectory(carpetaClase);	
			}catch(IOException ex){
				log.error("Error Importar Mi Clase (Cerrando  zip file) -> IOException ",ex.getMessage());
			}
			return false;
		}
		
		try {
			// Extracts next to the uploaded zip, so the archive's archivos and recursos subfolders
			// end up under rutaMiClase/clases.
			ZipUtils.unzipArchive(file, new File(rutaMiClase+"/clases"));
			continua=true;
		} catch (ZipException e) {
			log.error("Error Importar Mi Clase (Descomprimiendo Mi Clase zip) -> ZipException ",e.getMessage());
			setMensaje("No se pudo importar la clase");
		} catch (IOException e) {
			log.error("Error Importar Mi Clase (Descomprimiendo Mi Clase zip) -> IOException ",e.getMessage());
			setMensaje("No se pudo importar la clase");
		} finally {
			//cerrar nuevamente el zip (por las dudas)
			try{
				if(zip!=null) zip.close();
			}catch(IOException e){
				log.error("Error Importar Mi Clase (Cerrando  zip file) -> IOException ",e);
			}	
			
			// Returning from finally ends execute with false after a failed extraction, once the
			// working folder is removed.
			if(!continua){
				borrarDirectorio(carpetaClase);
				return false;
			}
		}
		
		//archivos
		try{
			// A failure here only adds a message; the import goes on.
			FileUtils.copyDirectory(new File(rutaMiClase+"/clases/archivos"), new File(rutaMiClase+"/archivos"));
			copioArchivos=true;
		}catch(IOException ioe){
			log.error("Error copiando archivos de mi clase (Copiando Archivos) -> IOException ",ioe.getMessage());
		}finally{
			if(!copioArchivos) setMensaje("Algunos archivos no se importaron correctamente");
		}
		
		
		//recursos
		try{
			//Agregar recursos actualizables (recursos con id existentes y descargados);
			Set<Recurso> recursos = clase.getRecursos(); 
    		
			Iterator<Recurso> iter = recursos.iterator();
			
			while(iter.hasNext()){
				
				Recurso recurso = iter.next();
				
				 // The null check short-circuits, so resources without an id never reach the
				 // repository.
				 if(recurso.getId() != null && recursoRepository.recursoActualizable(recurso)){
					 //copiar recurso
					 actualizarRecurso(recurso);
					 //Actualizar en la base
					 localHelper.saveOrUpdateRecursoToDataBase(recurso.getId());  
				 }
			}
			// Reached only if every copy succeeded; an IOException ends the loop and leaves the
			// remaining recursos uncopied.
			copioRecursos = true;
		}catch (IOException ioe){
			log.error("Error copiando recursos de mi clase (Copiando Recursos) -> IOException ",ioe.getMessage());
		}finally{
			if(!copioRecursos) setMensaje("Algunos recursos no se importaron correctamente");
		}
		
		
		//borrar directorio
		borrarDirectorio(carpetaClase);
		
		
		
		if(clase != null){   
			// Any exception from these steps, including the insert, yields false; files already
			// copied stay in place.
			try{
				//Guarda los archivos adjuntos
	    		clase.setArchivos(guardarArchivosAdjuntos());
				//Busca los recursos adjuntos en repositorio y en la base
				clase.setRecursos(guardarRecursosAdjuntos());
				//Titulo
	    		if("".equals(clase.getTitulo())) clase.setTitulo("Sin título");
				//fecha
				clase.setFecha(new Date());
				//Insertar clase
				miClaseRepository.insertarClase(clase);
				return true;
			}catch(Exception e){
				return false;
			}
			
			
		}
		
		return false;		
	}
	
	/**
	 * Copies the extracted folder named by the resource id into the repository folder of that id,
	 * merging with what is already there.
	 */
	private void actualizarRecurso(Recurso recurso) throws IOException {
		FileUtils.copyDirectory(new File(rutaMiClase+"/clases/recursos/"+recurso.getId()), new File(rutaMiClase+Constants.REPOSITORIO_PATH+recurso.getId()));
	}
	
	/**
	 * Rebuilds the class's recurso set from what is actually available. An XML entry is kept only
	 * when its id folder exists in the repository and the repository returns a record; the
	 * database record takes its place. Every other entry is added by title to
	 * listaRecursosNoImportados.
	 */
	public Set<Recurso> guardarRecursosAdjuntos(){
    		
    		Set<Recurso> recursos = clase.getRecursos(); 
    		
    		Iterator<Recurso> iter = recursos.iterator();
    		
    		Set<Recurso> listaRecursos = new HashSet<Recurso>();
    		
    		while(iter.hasNext()){
    			Recurso recursoXML =  iter.next();
    			
    			//obtener el id
    			File recursoFilesystem = new File(rutaMiClase+Constants.REPOSITORIO_PATH+recursoXML.getId());
    			
    			Boolean exito = false;
    			
    			if(recursoFilesystem.exists()){    				
    				Recurso recursoBASE = recursoRepository.getRecurso(recursoXML.getId());
    				
    				if(recursoBASE != null){
    					//Archivo existe en la carpeta y en la base
    					listaRecursos.add(recursoBASE);
    					exito = true;
    				}
    			}
    			
    			if(!exito){
    				if(recursoXML.getTitulo()==null || "".equals(recursoXML.getTitulo())) recursoXML.setTitulo("Sin título");
    				listaRecursosNoImportados.add(recursoXML.getTitulo());
    			}
    		}
    		
    		return listaRecursos; 
    	}
	
	
	/**
	 * Deletes and recreates rutaMiClase/clases, then writes the upload there under its bare file
	 * name and returns that File. The file argument is not read. Any failure of the write
	 * propagates to execute.
	 */
	public File copiarClase(FileItem fileItem,File file)throws Exception{
		nombreClase = FilenameUtils.getName(fileItem.getName());
	    carpetaClase = new File((rutaMiClase+"/clases/").replaceAll("\\\\", "/"));
		
		if(carpetaClase.exists()) FileUtils.deleteDirectory(carpetaClase);
		
		carpetaClase.mkdirs();

		String direccion = (rutaMiClase+"/clases/" + nombreClase).replaceAll("\\\\", "/");
		
		file = new File(direccion);
		
		fileItem.write(file);
		return file;
	}
	
	/**
	 * Returns false instead of throwing when deletion fails; callers ignore the result.
	 */
	public Boolean borrarDirectorio(File carpetaClase){
		try{
			FileUtils.deleteDirectory(carpetaClase);
			return true;
		}catch(IOException e){
			log.error("Error Importar Mi Clase (borrando la carpeta clases) -> IOException ",e.getMessage());
			return false;
		}
	}
    	
    /**
     * Registers each attached file that exists at rutaMiClase plus its direccion. It fills default
     * title and description, sets date, name and type, inserts the file and keeps it in the
     * returned set. A missing file, or any exception while preparing or inserting it, adds its
     * title to listaArchivosNoImportados instead.
     */
    public Set<Archivo> guardarArchivosAdjuntos(){
    		
    		//Buscar el archivo
    		
    		Set<Archivo> archivos = clase.getArchivos(); 
    		Iterator<Archivo> iter = archivos.iterator();
    		
    		Set<Archivo> listaArchivos = new HashSet<Archivo>();
    		
    		while(iter.hasNext()){
    			
    			Archivo archivo =  iter.next();
    			
    			//obtener la direccion
    			File archivoFilesystem = new File(rutaMiClase+"/"+archivo.getDireccion());
    			
    			Boolean exito = true;
    			if(archivoFilesystem.exists()){
    				try{
        				if(archivo.getTitulo() == null || "".equals(archivo.getTitulo())) archivo.setTitulo("Sin título");
        				if(archivo.getDescripcion() == null) archivo.setDescripcion("");
        				
        				//el nombre es el tercer segmento de la direccion
        				String nombreArchivo = archivo.getDireccion().split("/")[2];
    	    			
        				//cambiar nombre, fecha, tipo
        				//fecha
            			archivo.setFecha(new Date());
            			archivo.setNombre(nombreArchivo);
            			archivo.setTipo(ArchivoTypeResolver.getArchivoType(archivoFilesystem)); 
        				//Insertar
            			
            			misArchivosRepository.insertarArchivoDeUsuario(archivo);
            			listaArchivos.add(archivo);   
        			}catch(Exception e){
        				log.error("Archivo mal formado ",e.getMessage());
        				exito=false;
        				try{
        					// Attempts to delete whatever sits at that path; only an IOException
        					// from this is logged.
        					FileUtils.deleteDirectory(archivoFilesystem);
        				}catch(IOException eio){
        					log.error("No se puedo eliminar la carpeta "+archivoFilesystem+" ",eio.getMessage());
        				}
        			}
    				
    			}else{
    				exito=false;
    			}
    			
    			
    			//Agregar a la lista de archivos no importados
    			if(!exito){
    				if(archivo.getTitulo() == null || "".equals(archivo.getTitulo())) archivo.setTitulo("Sin título");
    				listaArchivosNoImportados.add(archivo.getTitulo());
    			}
    		}
    		
    		return listaArchivos; 
    	}
	
	

	public MisArchivosRepository getMisArchivosRepository() {
		return misArchivosRepository;
	}

	public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
		this.misArchivosRepository = misArchivosRepository;
	}

	public String getRutaMiClase() {
		return rutaMiClase;
	}

	public void setRutaMiClase(String rutaMiClase) {
		this.rutaMiClase = rutaMiClase;
	}

	public MiClaseParser getMiClaseParser() {
		return miClaseParser;
	}

	public void setMiClaseParser(MiClaseParser miClaseParser) {
		this.miClaseParser = miClaseParser;
	}

	public Clase getClase() {
		return clase;
	}

	public void setClase(Clase clase) {
		this.clase = clase;
	}

	public MiClaseRepository getMiClaseRepository() {
		return miClaseRepository;
	}

	public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
		this.miClaseRepository = miClaseRepository;
	}

	public List getFileItemsList() {
		return fileItemsList;
	}

	public void setFileItemsList(List fileItemsList) {
		this.fileItemsList = fileItemsList;
	}

	public String getMensaje() {
		return mensaje;
	}

	/**
	 * Appends rather than replaces, with each message prefixed by a break. Two failures give "<br
	 * />A<br />B".
	 */
	public void setMensaje(String mensaje) {
		this.mensaje = this.mensaje+ "<br />"+mensaje;
	}

	public List<String> getListaArchivosNoImportados() {
		return listaArchivosNoImportados;
	}

	public void setListaArchivosNoImportados(List<String> listaArchivosNoImportados) {
		this.listaArchivosNoImportados = listaArchivosNoImportados;
	}

	public RecursoRepository getRecursoRepository() {
		return recursoRepository;
	}

	public void setRecursoRepository(RecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}

	public List<String> getListaRecursosNoImportados() {
		return listaRecursosNoImportados;
	}

	public void setListaRecursosNoImportados(List<String> listaRecursosNoImportados) {
		this.listaRecursosNoImportados = listaRecursosNoImportados;
	}

	public LocalHelper getLocalHelper() {
		return localHelper;
	}

	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}
}
