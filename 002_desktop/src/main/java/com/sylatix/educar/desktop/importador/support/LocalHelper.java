package com.sylatix.educar.desktop.importador.support;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.importador.domain.RecursoRepository;
import com.sylatix.educar.desktop.importador.domain.TemaRepository;
import com.sylatix.educar.desktop.importador.domain.TipoEducativoRepository;
import com.sylatix.educar.desktop.xml.RecursoParser;
import com.sylatix.educar.desktop.zip.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the resource database in step with the folder rutaArchivos + "/repositorio". Every path is
 * built from rutaArchivos, so it must be set before any method runs.
 */
public class LocalHelper {

	private static Logger log = LoggerFactory.getLogger(LocalHelper.class);
	/**
	 * Id of the "Varios" theme. Themes not found in the database are saved under it at level 2.
	 */
	public static final Long ID_TEMA_VARIOS = Long.valueOf(0);

	private RecursoRepository recursoRepository;
	private TemaRepository temaRepository;
	private TipoEducativoRepository tipoEducativoRepository;
	private RecursoParser parser;
	private String rutaArchivos;
	
	/**
	 * Deletes all files and subdirectories under dir. Returns true if all
	 * deletions were successful. If a deletion fails, the method stops
	 * attempting to delete and returns false.
	 */
	public boolean deleteDirContents(File dir) {
		// A plain file skips the loop and is deleted directly. A directory is deleted only after
		// its children, because File.delete fails on a non-empty directory.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDirContents(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}
	
    /**
     * Deletes the entries directly inside the given directory (non-empty
     * subdirectories are not deleted).
     * 
     * @param dir directory to clean. 
     * @return true if the last deletion succeeded, false if a deletion failed
     *         or there was nothing to delete.
     */
	public boolean deleteDirContent(File dir) {
        // Starts false, so an empty or missing directory reports false even though no deletion
        // failed.
        boolean success = false;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File f = new File(dir, children[i]);
                // File.delete fails on a non-empty subdirectory, which stops the loop and leaves
                // the remaining entries in place.
                success = f.delete();
                if(!success){
                    return false;
                }
            }
        }
        return success;
    }
	
	/**
	 * Descomprime cada uno de los archivos zip dados.
	 */
	public void descomprimeArchivosZip(File[] files) {
		if(files != null){
			int cant = files.length;
			for (int i = 0; i < cant; i++) {
				descomprimeArchivoZip(files[i]);
			}
		}
	}

	/**
	 * Valida el info.xml del zip y lo descomprime en /repositorio, reemplazando
	 * la carpeta existente del recurso. El zip se borra al terminar.
	 */
	public void descomprimeArchivoZip(File contenidoRecurso) {

		ZipFile zip = null;
		
		// The zip name minus ".zip" is the resource id, so 42.zip must contain "42/info.xml".
		String idRecurso = contenidoRecurso.getName().replace(".zip", "");

		try {

			zip = new ZipFile(contenidoRecurso);
			ZipEntry xmlZip = zip.getEntry(idRecurso + "/info.xml");
			// If reading or parsing info.xml throws, the catch blocks log it and nothing is
			// extracted.
			parser.parse(zip.getInputStream(xmlZip));

			File file = new File(rutaArchivos + "/repositorio/" + idRecurso);
			if (!file.exists()) {
				ZipUtils.unzipArchive(contenidoRecurso, new File(rutaArchivos	+ "/repositorio"));
			} else {
				if (!deleteDirContents(file)) {
					throw new IOException("No se pudo borrar la carpeta " + file);
				}
				// The recursive call reopens the zip, finds the folder gone and extracts. Its own
				// finally already deletes the zip.
				descomprimeArchivoZip(contenidoRecurso);
			}
		} catch (ZipException e) {
			log.error( "Error Importar Batch (Descomprimiendo archivos zip) -> ZipException ", e);		
			return;
		} catch (IOException e) {
			log.error("Error Importar Batch (Descomprimiendo archivos zip) -> IOException ", e);
			return;
		} catch (Exception e) {
			log.error("Error Importar Batch (Descomprimiendo archivos zip) -> Exception ", e);
			return;
		} finally {
			try {
				if (zip != null) {
					zip.close();
				}
			} catch (IOException e) {
				log.error(
						"Error Importar Batch (Cerrando  zip file) -> IOException ",
						e);
			}
			// The zip is deleted whether or not extraction succeeded, so a failed import is not
			// retried from the same file.
			contenidoRecurso.delete();
		}
	}

	/**
	 * Borra de la base los recursos que no tienen carpeta en el repositorio o
	 * cuyo info.xml no puede leerse; en este ultimo caso borra tambien la carpeta.
	 * 
	 * @param filesRepositorio contenido del directorio repositorio
	 */
	public void verifyContentFromDataBase(File[] filesRepositorio) {
		// For each database resource, only a directory named exactly with its id counts as its
		// folder. The cost is resources times entries.
		boolean encontroCarpeta;
		Recurso recursoObj=null;
		Recurso recurso;

		int cantCarpetasRepositorio = filesRepositorio != null ? filesRepositorio.length : 0;
		List<Recurso> recursos = recursoRepository.getRecursos();
		for (Iterator<Recurso> misRecursos = recursos.listIterator(); misRecursos.hasNext();) {
			encontroCarpeta = false;
			recursoObj = misRecursos.next();
			for (int i = 0; i < cantCarpetasRepositorio; i++) {
				if (filesRepositorio[i].isDirectory()) {
					String idRecurso = filesRepositorio[i].getName();
					if (idRecurso.equals(String.valueOf(recursoObj.getId()))) {
						encontroCarpeta = true;
						File fileXml = new File(	rutaArchivos+ "/repositorio/" + idRecurso	+ "/info.xml");
						if (fileXml != null) {
							try (InputStream in = new FileInputStream(fileXml)) {
								recurso = parser.parse(in);
								// A null result means info.xml is inconsistent. The record and the
								// folder are both removed.
								if (recurso == null) {
									//en el caso de que parser.parse devuelva null, significa que esta inconsistente el archivo info para ese recurso.
									log.info("No Existe el recurso "	+ recursoObj.getId() + " o esta inconsistente. Se borrara de la base de datos.");
									recursoRepository.borrarRecurso(recursoObj);
									deleteDirContents(filesRepositorio[i]);
								}
							} catch (FileNotFoundException e) {
								log.error("El archivo info.xml del recurso id "	+ recursoObj.getId()	+ " no se encuentra, se borrara registro de la base de datos. ", e);
								recursoRepository.borrarRecurso(recursoObj);
								deleteDirContents(filesRepositorio[i]);
							}catch (Exception e) {				
								log.error("Error al parsear el info.xml, recurso id "+ recursoObj.getId(),e);
								recursoRepository.borrarRecurso(recursoObj);
								deleteDirContents(filesRepositorio[i]);							
							}
							// Stops at the first matching folder; ids are unique folder names.
							break;
						}
					}
				}
			}
			// With no folder, only the database record is removed.
			if (!encontroCarpeta) {
				recursoRepository.borrarRecurso(recursoObj);
			}
		}
	}

	/**
	 * Actualiza (o si no existe, guarda) el recurso a partir de los contenidos
	 * en la carpeta especificada.
	 * 
	 * @param idRecurso ID del recurso a guardar
	 * @return <code>true</code> si el recurso se guardo correctamente, <code>false</code> en caso contrario.
	 */
    public boolean saveOrUpdateRecursoToDataBase(Long idRecurso) {
		File dir = new File(rutaArchivos + "/repositorio/" + idRecurso);
		if (!dir.exists() || !dir.isDirectory()) {
            log.error("No existe el directorio /repositorio/" + idRecurso);
            return false;
        }
		File fileXml = new File(rutaArchivos + "/repositorio/" + idRecurso + "/info.xml");
		if (!fileXml.exists()) {
            log.error("No existe el archivo " + "/repositorio/" + idRecurso + "/info.xml");
            // A folder without info.xml is removed entirely, not only its record.
            deleteDirContents(dir); //borra toda la carpeta.
            return false;
        }
		InputStream in = null;
        try {
            in = new FileInputStream(fileXml);
            Recurso recurso = parser.parse(in);
            Recurso recursoDB = recursoRepository.getRecurso(idRecurso);
            if (recursoDB != null) {
                // si el recurso ya existe actualmente...
                // copiar valores previos de la persistencia local a los valores
                // leidos del xml
                recurso.setPortafolios(recursoDB.getPortafolios());
                recurso.setEtiquetasPersonales(recursoDB.getEtiquetasPersonales());
                recurso.setNotaLocal(recursoDB.getNotaLocal());
            }			           
            // guardar los temas no reconocidos como temas de nivel 2 bajo el tema "Varios"
            for (Tema tema : recurso.getTemas()) {
                // Unknown themes are saved before the resource and its ancestor walk, so both can
                // refer to them. Their chain then ends at "Varios".
                if (!recursoRepository.existeTema(tema.getId())) {
                    tema.setPadre(recursoRepository.getTema(ID_TEMA_VARIOS));
                    tema.setNivel(2);
                    recursoRepository.save(tema);
                }
            }

            // Must follow the theme loop so buscarPadre sees the newly saved themes.
            configurar(recurso);
            recursoRepository.save(recurso);

            // Forzar la recarga de temas y tipos educativos en el contexto
            getTemaRepository().forzarCargaTemasEnContexto();
            getTipoEducativoRepository().forzarCargaTiposEducativosEnContexto();
            
        } catch (Exception e) {
            // Any exception returns false. RefreshThread then schedules the id for deletion if it
            // was already in the database.
            log.error("Problema al actualizar el recurso con el archivo " + "/repositorio/" + idRecurso + "/info.xml: " + e.getMessage());
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                log.error("Error cerrando stream: " + e.getMessage());
            }
        }
		return true;
	}

	/**
	 * Adds every ancestor of each theme. For example, a level-3 theme adds its level-2 and level-1
	 * parents. The walk ends only when buscarPadre returns null. Ancestors are gathered in a
	 * separate set and added once after the loop.
	 */
	private void configurar(Recurso recurso) {
		recurso.setFechaImportacion(new Date());
		recurso.getContenido().inicializar();

		// agregar todos los padres de los temas del recurso
		Set<Tema> temas = recurso.getTemas();
		Set<Tema> temasPadre = new HashSet<Tema>();
		for (Tema tema : temas) {
			Tema padre = recursoRepository.buscarPadre(tema.getId());
			while (padre!=null) {
				temasPadre.add(padre) ;
				padre=recursoRepository.buscarPadre(padre.getId());
			}
		}
		recurso.agregarTemas(temasPadre);
		recurso.setActualizable(false);
	}

	/**
	 * @param recursoRepository
	 *            the recursoRepository to set
	 */
	public void setRecursoRepository(RecursoRepository recursoRepository) {
		this.recursoRepository = recursoRepository;
	}

	/**
	 * @param parser
	 *            the parser to set
	 */
	public void setParser(RecursoParser parser) {
		this.parser = parser;
	}

	/**
	 * @param rutaArchivos
	 *            the rutaArchivos to set
	 */
	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}

	public TemaRepository getTemaRepository() {
		return temaRepository;
	}

	public void setTemaRepository(TemaRepository temaRepository) {
		this.temaRepository = temaRepository;
	}

	public TipoEducativoRepository getTipoEducativoRepository() {
		return tipoEducativoRepository;
	}

	public void setTipoEducativoRepository(TipoEducativoRepository tipoEducativoRepository) {
		this.tipoEducativoRepository = tipoEducativoRepository;
	}

	public List<Long> getAllRecursoIds() {
		return recursoRepository.getAllRecursoIds();
	}

	public RecursoRepository getRecursoRepository() {
		return recursoRepository;
	}

	public void deleteRecursos(List<Long> ids) {
		recursoRepository.delete(ids);
	}
}
