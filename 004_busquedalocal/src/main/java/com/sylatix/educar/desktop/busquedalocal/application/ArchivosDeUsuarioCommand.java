/*
 * Searches user files through MisArchivosRepository with palabraBuscada as the search term. Both
 * are set through the setters before execute, which returns the repository's list as it comes.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;
import com.sylatix.katari.core.application.Command;

import java.util.List;

/**
 * Busca los archivos de usuario que coinciden con la palabra buscada.
 */
public class ArchivosDeUsuarioCommand implements Command<List<Archivo>> {
    private MisArchivosRepository misArchivosRepository;
    private String palabraBuscada;

    @Override
    public List<Archivo> execute() {
        // Nothing is filtered or checked here: an unset repository throws NullPointerException,
        // and a null palabraBuscada is passed straight through.
        return this.misArchivosRepository.buscarArchivos(palabraBuscada);
    }

    public MisArchivosRepository getMisArchivosRepository() {
        return misArchivosRepository;
    }

    public void setMisArchivosRepository(MisArchivosRepository misArchivosRepository) {
        this.misArchivosRepository = misArchivosRepository;
    }

    public String getPalabraBuscada() {
        return palabraBuscada;
    }

    public void setPalabraBuscada(String palabraBuscada) {
        this.palabraBuscada = palabraBuscada;
    }
}
