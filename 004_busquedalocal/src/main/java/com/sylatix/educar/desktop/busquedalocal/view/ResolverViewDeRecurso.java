/*
 * Maps a resource, or an item of a resource collection, to a view name by the runtime class of its
 * content. Each overload first handles a null argument and null content. It then tests the content
 * class against a fixed list of content types in order and returns the name of the first match.
 * Content that matches none gets an "unknown" name. The item names are also used by the fullscreen
 * controller with "Fullscreen" appended.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Recurso;

public class ResolverViewDeRecurso {
	
	public String resolverVista(Recurso rec){
		// A null resource gives "recursoInexistente"; a resource with null content gives
		// "recursoDesconocido".
		if(rec != null){
			if(rec.getContenido() == null)
				return "recursoDesconocido";
			// isAssignableFrom also matches subclasses, so if a content class extends several of
			// the listed types, the first test in this order wins. ContenidoSimple is tested last.
			if (ContenidoFlash.class.isAssignableFrom(rec.getContenido().getClass())) {
				return "recursoFlash";
			} else if (ContenidoPodcast.class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoPodcast";
			}
			else if (ContenidoVideo.class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoVideo";
			}
			else if (ContenidoUnidadHtml.class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoUnidadHtml";
			}
			else if (ContenidoDescargable .class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoDescargable";
			}
			else if (ContenidoGaleriaImagenes .class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoGaleriaImagenes";
			}
			else if (ContenidoColeccionRecursos.class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoColeccion";
			}
			else if (ContenidoSimple.class.isAssignableFrom(rec.getContenido().getClass())){
				return "recursoSimple";
			}
			// Reached when the content is a type none of the tests cover.
			return "recursoDesconocido";
		}
		else {
			return "recursoInexistente";
		}
	}
	
	/**
	 * Same scheme for collection items, but there is no collection-content branch here. Such
	 * content only gets a specific name if it also matches one of the listed types; otherwise it
	 * falls to "itemColeccionDesconocido".
	 */
	public String resolverVista(ColeccionRecursosItem item){
		if(item != null){
			if(item.getContenidofuncional() == null)
				return "itemColeccionDesconocido";
			// The external-display flag is checked before the type. Any item flagged this way gets
			// "itemColeccionExternamente", whatever its content class.
			if(item.getContenidofuncional().getVisualizarExternamente()){
				return "itemColeccionExternamente";
			}
			if (ContenidoFlash.class.isAssignableFrom(item.getContenidofuncional().getClass())) {
				return "itemColeccionFlash";
			} else if (ContenidoPodcast.class.isAssignableFrom(item.getContenidofuncional().getClass())){
				return "itemColeccionPodcast";
			}
			else if (ContenidoVideo.class.isAssignableFrom(item.getContenidofuncional().getClass())){
				return "itemColeccionVideo";
			}
			else if (ContenidoUnidadHtml.class.isAssignableFrom(item.getContenidofuncional().getClass())){
				return "itemColeccionUnidadHtml";
			}
			else if (ContenidoDescargable .class.isAssignableFrom(item.getContenidofuncional().getClass())){
				return "itemColeccionDescargable";
			}
			else if (ContenidoGaleriaImagenes.class.isAssignableFrom(item.getContenidofuncional().getClass())){
				return "itemColeccionGaleriaImagenes";
			}
			else if (ContenidoSimple.class.isAssignableFrom(item.getContenidofuncional().getClass())){
				return "itemColeccionSimple";
			}
			// Reached when the item's content is a type none of the tests cover.
			return "itemColeccionDesconocido";
		}
		else {
			return "itemColeccionInexistente";
		}
	}

}
