/*
 * Exports a Clase to a zip file. exportarClase clears a temporary folder and creates the two
 * target folders. It then copies the directory of each Archivo and the repository folder of each
 * Recurso into them, writes an info.xml descriptor with XStream and zips the export folder. The
 * four path fields are injected through setters and must be set before exporting. rutaLocal is
 * concatenated directly, so it needs a trailing separator. One XStream instance is shared by every
 * export this object runs.
 */
package com.sylatix.educar.desktop.busquedalocal.utils;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.hibernate.collection.PersistentSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiClaseExporter {

	private String rutaLocal;

	private String rutaExportarClase;
	
	private String rutaExportarClaseArchivos;
	
	private String rutaExportarClaseRecursos;
	
	/**
	 * Created with MiClaseDomDriver given UTF-8; converters, aliases and omitted fields are added
	 * to it in exportarClaseXml.
	 */
	private XStream xstream = new XStream(new MiClaseDomDriver("UTF-8"));
	
	Logger log = LoggerFactory.getLogger(MiClaseExporter.class);
	
	public String exportarClase(Clase unaClase) {
		
		Boolean exito = true;
		
		// A failed delete is only logged, so the export still goes ahead over whatever was left.
		limpiarDirectorio();
		
		crearEstructuraDirectorios();
		
		// Any IOException from copying or writing the descriptor skips the remaining steps.
		// FileNotFoundException must stay caught before IOException because it is a subclass of
		// it.
		try{
			copiarArchivos(unaClase.getArchivos());
			
			copiarRecursos(unaClase.getRecursos());
			
			exportarClaseXml(unaClase);
		}
		catch(FileNotFoundException e){
			log.error("No se pudo generar el descriptor info.xml");
			exito = false;
		}
		catch(IOException e){			
			log.error("No se pudo copiar los archivos al exportar una clase :"+e.getMessage());
			exito = false;
			
		}
		
		// An empty string is the failure result, so callers must test for it rather than for null.
		// Packaging runs only when every copy and the XML succeeded.
		String rutaMiClaseExportada = exito ? empaquetarClase() : "";
		
		return rutaMiClaseExportada;
	}
	
	public void crearEstructuraDirectorios() {
		
		// mkdirs also creates missing parent folders and does nothing harmful when they already
		// exist.
		new File(rutaExportarClaseArchivos).mkdirs();
		new File(rutaExportarClaseRecursos).mkdirs();	
	}
	
	public void copiarArchivos(Set<Archivo> archivos)throws IOException{
		
		for (Archivo archivo : archivos) {	
			
			// Each Archivo directory is copied as a subfolder of the target. For example,
			// rutaLocal /data/ and directorio abc copy /data/archivos/abc to a folder abc inside
			// the target.
			File origen = new File(rutaLocal+"archivos/"+archivo.getDirectorio());
			FileUtils.copyDirectoryToDirectory(origen, new File(rutaExportarClaseArchivos));
		}
	}
	
	public void copiarRecursos(Set<Recurso> recursos) throws IOException {
		for (Recurso recurso : recursos) {	
			
			// Resource folders are keyed by id: id 42 copies rutaLocal plus repositorio/42 into
			// the target as a folder named 42.
			File origen = new File(rutaLocal+"repositorio/"+recurso.getId());
			FileUtils.copyDirectoryToDirectory(origen, new File(rutaExportarClaseRecursos));
		}
	}
	
	public void exportarClaseXml(Clase unaClase) throws IOException{
		
		// Converter para las colecciones persistentes de Hibernate
		xstream.registerConverter(new CollectionConverter(xstream.getMapper()) {
			
            @Override
            public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
                PersistentSet ps = (PersistentSet) source;
                super.marshal(new HashSet<Object>(ps), writer, context);
            }

            @Override
            public boolean canConvert(Class type) {
                return type.isAssignableFrom(PersistentSet.class);
            }

            
        },XStream.PRIORITY_VERY_HIGH);
		
		// Converter para el recurso
		xstream.registerConverter(new RecursoConverter());
				
		// The stream is opened before the mapping is configured, but the finally below closes it
		// even if toXML throws.
		FileOutputStream fs = new FileOutputStream(rutaExportarClase+"/info.xml");
		
		xstream.alias("archivo", Archivo.class);
		xstream.alias("clase",Clase.class);		
		xstream.alias("archivos", PersistentSet.class, HashSet.class);
		xstream.alias("recurso", Recurso.class);
		xstream.alias("recursos", PersistentSet.class, HashSet.class);
		
		// These fields are left out of the descriptor, so info.xml carries only the remaining
		// Clase and Archivo data.
		xstream.omitField(Clase.class, "id");
		xstream.omitField(Clase.class, "borrador");
		xstream.omitField(Clase.class, "fecha");
		xstream.omitField(Archivo.class, "fecha");
		xstream.omitField(Archivo.class, "id");
		xstream.omitField(Archivo.class, "peso");
		xstream.omitField(Archivo.class, "nombre");	
		xstream.omitField(Archivo.class, "tipo");
		
		// The direccion attribute is written under the name file.
		xstream.aliasAttribute("file", "direccion");
		
		// titulo, descripcion and direccion become attributes of each archivo element instead of
		// child elements.
		xstream.useAttributeFor(Archivo.class, "titulo");
		xstream.useAttributeFor(Archivo.class, "descripcion");
		xstream.useAttributeFor(Archivo.class, "direccion");		
		try {
			xstream.toXML(unaClase, fs);
		} finally {
			fs.close();
		}
	}

	/**
	 * Collects the file list before clase.zip is written into the same folder being zipped, then
	 * returns the path of that zip.
	 */
	public String empaquetarClase() {
		
		File directoryToCopy = new File(rutaExportarClase);
		List<File> fileList = new ArrayList<File>();
		ZipHelper.getAllFiles(directoryToCopy, fileList);
		ZipHelper.writeZipFile(rutaExportarClase+"/clase.zip",directoryToCopy ,fileList);
		return rutaExportarClase+"/clase.zip";
	}
	
	public void limpiarDirectorio() {
		try {
			FileUtils.deleteDirectory(new File(rutaLocal+"claseTemporal"));
		} catch (IOException e) {
			log.error("No se pudo eliminar el directorio claseTemporal "+e.getMessage());
		}
		
	}
	
	public String getRutaExportarClase() {
		return rutaExportarClase;
	}

	public void setRutaExportarClase(String rutaExportarClase) {
		this.rutaExportarClase = rutaExportarClase;
	}

	public String getRutaLocal() {
		return rutaLocal;
	}

	public void setRutaLocal(String rutaLocal) {
		this.rutaLocal = rutaLocal;
	}

	public String getRutaExportarClaseArchivos() {
		return rutaExportarClaseArchivos;
	}

	public void setRutaExportarClaseArchivos(String rutaExportarClaseArchivos) {
		this.rutaExportarClaseArchivos = rutaExportarClaseArchivos;
	}

	public String getRutaExportarClaseRecursos() {
		return rutaExportarClaseRecursos;
	}

	public void setRutaExportarClaseRecursos(String rutaExportarClaseRecursos) {
		this.rutaExportarClaseRecursos = rutaExportarClaseRecursos;
	}
}
