/*
 * Serves a stored file's bytes as the HTTP response body: subclasses build the
 * RecuperarArchivoCommand, getCommand hands it to the framework for request binding, and handle
 * runs it and streams the result.
 */
package com.sylatix.educar.desktop.archivos.view;

import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.archivos.application.RecuperarArchivoCommand;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.FileCopyUtils;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Base para los controllers de archivos del filesystem.
 */
public abstract class ArchivosDelFilesystemController
    extends AbstractEducarCommandController {

    /**
     * {@inheritDoc}
     */
    protected ModelAndView handle(final HttpServletRequest request,
                                  final HttpServletResponse response,
                                  final Object command,
                                  final BindException errors)
        throws Exception  {

        // The cast holds because getCommand supplies the bean from createCommandBean.
        RecuperarArchivoCommand comandoRecuperar = (RecuperarArchivoCommand)
                command;

        // Yields null when the relative path fails normalization or the file cannot be opened.
        InputStream contenido = comandoRecuperar.execute();
        // On null nothing is written, so the response body stays empty.
        if (contenido != null) {
            // Spring's FileCopyUtils closes both streams once copying ends.
            FileCopyUtils.copy(contenido, response.getOutputStream());
        }

        // A null ModelAndView tells Spring MVC the response is already complete, so no view is
        // rendered.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    /**
     * Crea el command bean.
     *
     * @return El command bean.
     */
    protected abstract RecuperarArchivoCommand createCommandBean();
}
