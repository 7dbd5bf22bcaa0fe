/*
 * Attaches a resource to a folder (Portafolio) and saves the resource. The folder comes from a
 * typed name or, when no name is given, from a selected folder id. A typed name reuses a folder
 * whose name already matches ignoring case, or else creates a new one. The resource is read
 * through BusquedaRecursoRepository but saved through RecursoRepository. All three repositories
 * and the id must be set before execute.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.educar.desktop.importador.domain.RecursoRepository;
import com.sylatix.katari.core.application.Command;

import java.util.Set;

public class AsignarCarpetaCommand implements Command<Recurso> {

    private BusquedaRecursoRepository busquedaRecursoRepository;
    private RecursoRepository recursoRepository;
    private CarpetaRepository carpetaRepository;
    private String nombreCarpetaSalvar;
    private Long carpetaSelect;
    private Long id;

    public Recurso execute() {
        // When no resource has this id, nothing is changed or saved and null is returned.
        Recurso recurso = busquedaRecursoRepository.buscarPorId(id);
        if (recurso != null) {
            // A non-empty name takes priority over carpetaSelect; an empty string counts as no
            // name and falls through to the selected-id branch.
            if (nombreCarpetaSalvar != null && !nombreCarpetaSalvar.equals("")) {
                if (!verificaNombreDuplicado(nombreCarpetaSalvar)) {
                    Portafolio carpetaNueva = new Portafolio();
                    carpetaNueva.setDescripcion(nombreCarpetaSalvar);
                    // The new folder is saved first and then read back by name, and that instance,
                    // not carpetaNueva, is added to the resource.
                    carpetaRepository.salvarCarpeta(carpetaNueva);
                    Portafolio carpetaSalvada = carpetaRepository.getCarpetaPorNombre(nombreCarpetaSalvar);
                    recurso.getPortafolios().add(carpetaSalvada);
                } else {
                    // Example: with an existing folder "Lengua", the typed name "lengua" counts as
                    // a duplicate, so no folder is created and the lookup uses the typed name.
                    Portafolio carpeta = this.carpetaRepository.getCarpetaPorNombre(nombreCarpetaSalvar);
                    recurso.getPortafolios().add(carpeta);
                }
            } else {
                // A null or zero carpetaSelect means no folder was chosen, and the resource is
                // still saved unchanged. The Long is unboxed for the comparison with 0l, so the
                // check is numeric.
                if (carpetaSelect != null && carpetaSelect != 0l) {
                    Portafolio carpeta = this.carpetaRepository.getCarpeta(carpetaSelect);
                    recurso.getPortafolios().add(carpeta);
                }
            }
            recursoRepository.save(recurso);
        }
        return recurso;
    }

    public Set<Portafolio> getCarpetas() {
        return carpetaRepository.getCarpetas();
    }

    /**
     * Verifica si ya existe una carpeta con el nombre dado, sin distinguir
     * mayúsculas de minúsculas.
     * 
     * @return true si el nombre ya está en uso
     */
    public Boolean verificaNombreDuplicado(String nombre) {
        Boolean existe = false;
        Set<Portafolio> carpetas = getCarpetas();

        for (Portafolio carpeta : carpetas) {
            if (carpeta.getDescripcion().equalsIgnoreCase(nombre)) {
                existe = true;
                break;
            }
        }
        return existe;
    }

    public String getNombreCarpetaSalvar() {
        return nombreCarpetaSalvar;
    }

    public void setNombreCarpetaSalvar(String nombreCarpetaSalvar) {
        this.nombreCarpetaSalvar = nombreCarpetaSalvar;
    }

    public Long getCarpetaSelect() {
        return carpetaSelect;
    }

    public void setCarpetaSelect(Long carpetaSelect) {
        this.carpetaSelect = carpetaSelect;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBusquedaRecursoRepository(BusquedaRecursoRepository busquedaRecursoRepository) {
        this.busquedaRecursoRepository = busquedaRecursoRepository;
    }

    public void setRecursoRepository(RecursoRepository recursoRepository) {
        this.recursoRepository = recursoRepository;
    }

    public void setCarpetaRepository(CarpetaRepository carpetaRepository) {
        this.carpetaRepository = carpetaRepository;
    }
}
