/*
 * Deletes a downloaded resource: its directory under the inherited getFilePath, each of its
 * personal tags, and then the resource record. Nothing is deleted when the repository reports the
 * resource as assigned to a class. That answer is kept in recursoAsignadoClase so callers can tell
 * why execute returned false. A DataAccessException from any repository call turns the result into
 * false.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;
import com.sylatix.katari.core.application.Command;

import java.io.File;

import org.springframework.dao.DataAccessException;

/**
 * Borra un recurso local, su directorio y sus etiquetas personales, salvo que
 * esté asignado a una clase.
 */
public class BorrarArchivoCommand extends GenericLocalCommand implements Command<Boolean> {

    private BusquedaRecursoRepository recursoRepository;
    private EtiquetaPersonalRepository etiquetaPersonalRepository;
    private Long idRecurso;
    private boolean recursoAsignadoClase = false;

    @Override
    public Boolean execute() {

        Long recursoId = getIdRecurso();
        Recurso recurso = getRecursoRepository().buscarPorId(recursoId);
        boolean borroRecurso = true;

        // The assignment check runs before any deletion, so a resource in use keeps both its files
        // and its records.
        setRecursoAsignadoClase(getRecursoRepository().recursoAsignadoAClase(recursoId));

        if (!isRecursoAsignadoClase()) {
            try {
                // The directory is named after the resource id; for example getFilePath "/datos"
                // and id 42 give "/datos/42".
                File directorioRecurso = new File(getFilePath() + "/" + recurso.getId());
                // A directory that never existed is not an error: deleteDirContents returns false,
                // but exists() is false too, so the records are still removed. When files remain,
                // false is returned before any tag or record is touched.
                if (!deleteDirContents(directorioRecurso) && directorioRecurso.exists()) {
                    return false;
                }
                // Tags are removed before the resource record itself is deleted.
                for (EtiquetaPersonal etiquetaPersonal : recurso.getEtiquetasPersonales()) {
                    getEtiquetaPersonalRepository().borrarEtiquetaPersonal(etiquetaPersonal.getId(),
                            recurso.getId());
                }
                getRecursoRepository().borrar(recurso);
            } catch (DataAccessException data) {
                borroRecurso = false;
            }
        } else {
            borroRecurso = false;
        }
        return borroRecurso;
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete removes only empty
     * directories. It stops at the first entry that cannot be deleted, leaving what was already
     * removed gone, and otherwise returns the result of deleting dir itself.
     */
    private boolean deleteDirContents(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirContents(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Set the value of the idRecurso
     * 
     * @param idRecurso
     */
    public void setIdRecurso(Long idRecurso) {
        this.idRecurso = idRecurso;
    }

    /**
     * Get the value of idRecurso
     * 
     * @return the value of idRecurso
     */
    public Long getIdRecurso() {
        return idRecurso;
    }

    /**
     * Set the value of the recursoRepository
     * 
     * @param recursoRepository
     */
    public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
        this.recursoRepository = recursoRepository;
    }

    /**
     * Get the value of recursoRepository
     * 
     * @return the value of recursoRepository
     */
    public BusquedaRecursoRepository getRecursoRepository() {
        return recursoRepository;
    }

    public EtiquetaPersonalRepository getEtiquetaPersonalRepository() {
        return etiquetaPersonalRepository;
    }

    public void setEtiquetaPersonalRepository(
            EtiquetaPersonalRepository etiquetaPersonalRepository) {
        this.etiquetaPersonalRepository = etiquetaPersonalRepository;
    }

    public boolean isRecursoAsignadoClase() {
        return recursoAsignadoClase;
    }

    public void setRecursoAsignadoClase(boolean recursoAsignadoClase) {
        this.recursoAsignadoClase = recursoAsignadoClase;
    }
}
