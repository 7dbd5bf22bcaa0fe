/*
 * Classifies a resource by the runtime class of its content: which view shows it, whether it can
 * be shown online and whether it can be downloaded. isAssignableFrom makes subclasses of each
 * content class match too.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.domain.ContenidoCapitulo;
import com.sylatix.educar.apidomain.domain.ContenidoDesconocido;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Recurso;

public class ResolverViewDeRecurso {

    /**
     * rec and its content must be non-null here; video content maps to recursoVideo, chapter
     * content to recursoCapitulo and anything else to null.
     */
    public static String resolverVista(Recurso rec) {
        if (ContenidoVideo.class.isAssignableFrom(
                rec.getContenido().getClass())) {
            return "recursoVideo";
        } else if (ContenidoCapitulo.class.isAssignableFrom(
                rec.getContenido().getClass())) {
            return "recursoCapitulo";
        } else {
            return null;
        }
    }
    
    public static boolean visualizableOnline(Recurso rec) {
        if ((rec == null) || (rec.getContenido() == null)) {
            return false;
        }
        if (ContenidoVideo.class.isAssignableFrom(
                rec.getContenido().getClass())) {
            return true;
        } else if (ContenidoCapitulo.class.isAssignableFrom(
                rec.getContenido().getClass())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only unknown content is excluded; a null resource or null content also gives false.
     */
    public static boolean descargable(Recurso rec) {
        if ((rec == null) || (rec.getContenido() == null)) {
            return false;
        }
        if (ContenidoDesconocido.class.isAssignableFrom(
                rec.getContenido().getClass())) {
            return false;
        } else {
            return true;
        }
    }
}
