/*
 * Saves a class record (Clase) from form-style string inputs and returns its id. execute either
 * loads the existing class when claseId is set or builds a new one. It then resolves the
 * comma-separated file and resource id lists through their repositories and replaces the class's
 * file and resource sets with the results. Title and description pass through a
 * StringRemoveEditor, the body is stored as given, and the date is set to now before the class
 * goes to MiClaseRepository.insertarClase. Every collaborator and input arrives through a setter
 * and must be set before execute runs.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.commons.utils.StringRemoveEditor;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.katari.core.application.Command;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MiClaseCreateCommand implements Command<Long> {

  private String tituloClase;
  private String descripcionClase;
  private String cuerpoClase;
  /**
   * Comma-separated Archivo ids such as "4,9"; when null, execute leaves the class with no files.
   */
  private String misArchivos;
  /**
   * Comma-separated Recurso ids, parsed and applied exactly like misArchivos.
   */
  private String recursosAdjuntos;
  private boolean nuevaClase;
  /**
   * Read only when a new class is created, where it becomes the class's borrador flag.
   */
  private boolean agregadoNuevoArchivo;
  /**
   * When non-null, execute edits the stored class with this id instead of creating one.
   */
  private Long claseId;
  private MisArchivosRepository misArchivosRepository;
  private MiClaseRepository miClaseRepository;
  private BusquedaRecursoRepository recursoRepository;

  @Override
  public Long execute() {

    Clase miClase = null;
    // An existing class is loaded and updated in place. A new Clase takes borrador from
    // agregadoNuevoArchivo, which has no effect on existing classes.
    if (claseId != null) {
      miClase = getMiClaseRepository().recuperarClase(claseId);
    } else {
      miClase = new Clase();
      miClase.setBorrador(isAgregadoNuevoArchivo());
    }

    List<Archivo> recuperarListaArchivos = null;
    // Ids must be plain decimal tokens with no spaces. "3,7" yields [3, 7], while "3, 7" or an
    // empty string makes new Long throw NumberFormatException, which ends execute before anything
    // is saved.
    if (this.misArchivos != null) {
      String[] split = this.misArchivos.split(",");
      ArrayList<Long> listaIdArchivos = new ArrayList<Long>();
      for (String string : split) {
        listaIdArchivos.add(new Long(string));
      }
      recuperarListaArchivos = this.getMisArchivosRepository().recuperarListaArchivos(listaIdArchivos);
    }

    // The file set is replaced, not merged. A new HashSet is created when the class has none;
    // otherwise the existing set is cleared and refilled in place, so a null misArchivos empties
    // it. Duplicate ids collapse to one entry in the set.
    Set<Archivo> archivosDeClase = miClase.getArchivos();
    if (archivosDeClase == null) {
      if (recuperarListaArchivos != null) {
        miClase.setArchivos(new HashSet<Archivo>(recuperarListaArchivos));
      }
    } else {
      archivosDeClase.clear();
      if (recuperarListaArchivos != null) {
        for (Archivo archivo : recuperarListaArchivos) {
          archivosDeClase.add(archivo);
        }
      }
    }

    // Resource ids go through the same parsing as file ids and are resolved through the search
    // repository.
    List<Recurso> recuperarListaRecursos = null;
    if (this.getRecursosAdjuntos() != null) {
      String[] split = this.getRecursosAdjuntos().split(",");
      ArrayList<Long> listaIdRecursos = new ArrayList<Long>();
      for (String string : split) {
        listaIdRecursos.add(new Long(string));
      }
      recuperarListaRecursos = this.getRecursoRepository().recuperarListaRecursos(listaIdRecursos);
    }

    // Follows the same replace-not-merge rule as the file set above.
    Set<Recurso> recursosDeClase = miClase.getRecursos();
    if (recursosDeClase == null) {
      if (recuperarListaRecursos != null) {
        miClase.setRecursos(new HashSet<Recurso>(recuperarListaRecursos));
      }
    } else {
      recursosDeClase.clear();
      if (recuperarListaRecursos != null) {
        for (Recurso recurso : recuperarListaRecursos) {
          recursosDeClase.add(recurso);
        }
      }

    }

    // One editor instance serves both title and description, and each setAsText call replaces the
    // previous text. When the title comes back as the empty string, the fixed placeholder title is
    // stored instead, written with an HTML entity.
    StringRemoveEditor stringRemove = new StringRemoveEditor(true, false, "<>\"");
    stringRemove.setAsText(this.tituloClase);
    if (!stringRemove.getAsText().equals("")) {
      miClase.setTitulo(stringRemove.getAsText());
    } else {
      miClase.setTitulo("Sin t&iacute;tulo");
    }
    // The description has no fallback and is stored exactly as the editor returns it, while the
    // body skips the editor entirely.
    stringRemove.setAsText(this.descripcionClase);
    miClase.setDescripcion(stringRemove.getAsText());
    miClase.setCuerpo(this.cuerpoClase);
    // The date is reset to the current time on every save, edits included.
    miClase.setFecha(new Date());

    // New and loaded classes both go through the same insert call, and the id returned is whatever
    // getId reports once insertarClase has returned.
    this.getMiClaseRepository().insertarClase(miClase);
    return miClase.getId();
  }

  public String getTituloClase() {
    return tituloClase;
  }

  public void setTituloClase(String titulo) {
    this.tituloClase = titulo;
  }

  public String getDescripcionClase() {
    return descripcionClase;
  }

  public void setDescripcionClase(String descripcion) {
    this.descripcionClase = descripcion;
  }

  public String getCuerpoClase() {
    return cuerpoClase;
  }

  public void setCuerpoClase(String cuerpo) {
    this.cuerpoClase = cuerpo;
  }

  public String getMisArchivos() {
    return misArchivos;
  }

  public void setMisArchivos(String misArchivos) {
    this.misArchivos = misArchivos;
  }

  public MisArchivosRepository getMisArchivosRepository() {
    return misArchivosRepository;
  }

  public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
    this.misArchivosRepository = misArchivosRepository;
  }

  public MiClaseRepository getMiClaseRepository() {
    return miClaseRepository;
  }

  public void setMiClaseRepository(MiClaseRepository miClaseRepository) {
    this.miClaseRepository = miClaseRepository;
  }

  public Long getClaseId() {
    return claseId;
  }

  public void setClaseId(Long claseId) {
    this.claseId = claseId;
  }

  public boolean isAgregadoNuevoArchivo() {
    return agregadoNuevoArchivo;
  }

  public void setAgregadoNuevoArchivo(boolean agregadoNuevoArchivo) {
    this.agregadoNuevoArchivo = agregadoNuevoArchivo;
  }

  public boolean isNuevaClase() {
    return nuevaClase;
  }

  public void setNuevaClase(boolean nuevaClase) {
    this.nuevaClase = nuevaClase;
  }

  public String getRecursosAdjuntos() {
    return recursosAdjuntos;
  }

  public void setRecursosAdjuntos(String recursosAdjuntos) {
    this.recursosAdjuntos = recursosAdjuntos;
  }

  public BusquedaRecursoRepository getRecursoRepository() {
    return recursoRepository;
  }

  public void setRecursoRepository(BusquedaRecursoRepository recursoRepository) {
    this.recursoRepository = recursoRepository;
  }


}
