package com.sylatix.educar.desktop.importador.support;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * runDepth picks the mode. Its default 0 matches neither constant and takes the full reparse path.
 */
public class RefreshThread implements Runnable {

    /**
     * Compared by equality in runOnMode, not as bit flags. Any value other than CHECK_FOLDERS
     * reparses every folder.
     */
    public static final int CHECK_FOLDERS = 0x1;
    public static final int CHECK_PARSE_XML = 0x3;
    
	private static Logger log = LoggerFactory.getLogger(RefreshThread.class);
	private String rutaArchivos;
	private LocalHelper localHelper;
	private int runDepth;

	/**
	 * Sincroniza la base de datos con el repositorio segun el modo configurado.
	 */
	public void run() {
		log.info("Thread refresco comenzo");

        runOnMode(getRunDepth());

        log.info("Thread refresco finalizo");
	}

    public void runOnMode(int mode) {
        List<Long> folderIds;
        List<Long> databaseIds;
        File dirRepositorio = new File(rutaArchivos + "/repositorio");
        File folders[] = dirRepositorio.listFiles();
        folderIds = new ArrayList<Long>();
        // A missing repository yields null. folderIds then stays empty, and every database id is
        // deleted.
        for (int i = 0; folders != null && i < folders.length; i++) {
            try {
                // Folders with non-numeric names are skipped and never modified.
                folderIds.add(Long.parseLong(folders[i].getName()));
            } catch (NumberFormatException nfe) {
                log.warn("No se reconoce como recurso la carpeta /repositorio/"
                        + folders[i].getName());
            }
        }
        databaseIds = localHelper.getAllRecursoIds();

        List<Long> foldersToProcess = new ArrayList<Long>(folderIds);

        // en cualquier caso se debe eliminar cualquier recurso que este en la
        // base
        // pero no en la carpeta
        List<Long> databaseIdsToDelete = new ArrayList<Long>(databaseIds);
        databaseIdsToDelete.removeAll(folderIds);

        switch (mode) {
            case RefreshThread.CHECK_FOLDERS:
                // cuando ni siquiera se chequea el xml lo unico a comparar son ids
                // de recursos vs carpetas
                // en el caso de las carpetas el unico chequeo es nomas que estas
                // esten en la base
                foldersToProcess.removeAll(databaseIds);
            case RefreshThread.CHECK_PARSE_XML:
            default:
                break;
        }
        
        log.info("Refresco - comienzo recorrido de carpetas");

        for (Long id : foldersToProcess) {
            log.info("Refresco - procesando carpeta /repositorio/" + id);
            if (localHelper.saveOrUpdateRecursoToDataBase(id)) {
                log.info("se actualizo el recurso " + id);
            } else {
                // A failed save deletes the record only if one existed. New ids that fail are just
                // skipped.
                if (databaseIds.contains(id)) {
                    log.info("se eliminara de la base de datos el recurso " + id);
                    databaseIdsToDelete.add(id);
                }
            }
        }
        log.info("Refresco - finalizo recorrido de carpetas");
        log.info("Refresco - comienzo limpieza de la base de datos");
        // Runs after the loop so ids added by failed saves are deleted too.
        localHelper.deleteRecursos(databaseIdsToDelete);
        log.info("Refresco - finalizo limpieza de la base de datos");

        // borrar el contenido del directorio /exportar
        log.info("Thread refresco - comienza limpieza del directorio exportar");
        File dirExportar = new File(rutaArchivos + "/exportar");
        // Removes only direct entries, and the result is ignored.
        localHelper.deleteDirContent(dirExportar);
        log.info("Thread refresco - finalizo la limpieza del directorio exportar");
    }

	/**
	 * @param rutaArchivos
	 *            the rutaArchivos to set
	 */
	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}

	/**
	 * @param localHelper
	 *            the localHelper to set
	 */
	public void setLocalHelper(LocalHelper localHelper) {
		this.localHelper = localHelper;
	}

    public int getRunDepth() {
        return runDepth;
    }

    public void setRunDepth(int runDepth) {
        this.runDepth = runDepth;
    }
}
