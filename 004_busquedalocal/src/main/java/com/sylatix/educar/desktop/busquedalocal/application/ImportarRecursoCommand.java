/*
 * Saves uploaded resource zips into rutaArchivos/importar and collects numeric form-field values.
 * Each upload item is handled in turn. Form fields are parsed into camposCheckbox. A file is
 * written only if its extension is zip, case-insensitive, and idRecurso is taken from the name.
 * The result is true unless some file item was not a zip or could not be written.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.katari.core.application.Command;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportarRecursoCommand implements Command<Boolean>  {

	private String archivoAImportar;//nombre del archivo
	private String rutaArchivos;
	private List fileItemsList;
	private Long idRecurso;
	private String mensajeRespuesta;
	private Boolean exito = true;
	private Iterator it;
	private ArrayList<Long> camposCheckbox = new ArrayList<Long>();
	
	public Boolean execute() {

		Logger log = LoggerFactory.getLogger( 
				        ImportarRecursoCommand.class ); 

		it = fileItemsList.iterator();
		
		// Every item is processed; a failure sets exito to false but does not stop the loop.
		while (it.hasNext()) {
		    FileItem fileItem = (FileItem)it.next();
		
		    if (fileItem.isFormField()) {
		    	String valor = fileItem.getString();
		    	// A non-numeric value throws NumberFormatException, which is not caught here and
		    	// leaves execute.
		    	camposCheckbox.add(Long.valueOf(valor));
		    	
		    	
		    } else {

		    	  String nombreRecurso = FilenameUtils.getName(fileItem.getName());
		    	  String extension = FilenameUtils.getExtension(nombreRecurso);
		    	  
		    	  if(extension.equalsIgnoreCase("zip")){
		    		  File file = new File(rutaArchivos+ "/importar/"+ nombreRecurso);
				    	try {
				    		   log.info("se grabara el archivo: " + file.getName());
				    		   // The id is the text before the first dot: "12.zip" gives 12, and
				    		   // "12.v2.zip" gives "12". A non-numeric prefix throws, which the
				    		   // catch reports as failure.
				    		   String id = nombreRecurso.substring(0,nombreRecurso.indexOf("."));
				    		   // Set before the write, so it holds the id even if the write then
				    		   // fails; with several zips only the last one counts.
				    		   setIdRecurso(Long.valueOf(id));
				               fileItem.write(file);
				               log.info("se grabo el archivo: " + file.getName());
				               // The continue skips the setExito(false) below, which applies only
				               // to non-zip files.
				               continue;
				            } catch (Exception e) {
				               log.info("Error al grabar el archivo");
				               setExito(false);
				               continue;
			            }
		    	  }
		    	  setExito(false);
		    }
		}
		// Starts true and is only ever set to false, so one bad item makes the whole call false.
		return exito;
	}

	public String getArchivoAImportar() {
		return archivoAImportar;
	}

	public void setArchivoAImportar(String archivoAImportar) {
		this.archivoAImportar = archivoAImportar;
	}

	public String getRutaArchivos() {
		return rutaArchivos;
	}

	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}
	
	
	
	
	public List getFileItemsList() {
		return fileItemsList;
	}

	public void setFileItemsList(List fileItemsList) {
		this.fileItemsList = fileItemsList;
	} 
	
	
	
	public Long getIdRecurso() {
		return idRecurso;
	}

	public void setIdRecurso(Long idRecurso) {
		this.idRecurso = idRecurso;
	}
	

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}
	
	public Boolean getExito() {
		return exito;
	}

	public void setExito(Boolean exito) {
		this.exito = exito;
	}

	public Iterator getIt() {
		return it;
	}

	public void setIt(Iterator it) {
		this.it = it;
	}

	public ArrayList<Long> getCamposCheckbox() {
		return camposCheckbox;
	}

	public void setCamposCheckbox(ArrayList<Long> camposCheckbox) {
		this.camposCheckbox = camposCheckbox;
	}
	
}
