/*
 * Runs an advanced search command bound from the request and renders the matching resources in the
 * listaRecursos view. The view also receives the topic tree, the sorted educational types and the
 * submitted criteria, so the page can repeat or page the query. Subclasses supply the command
 * bean, and the topic, type and LocalHelper collaborators are injected through setters and must be
 * set before a request arrives. Each found resource is first annotated with its local download,
 * request and update state. A null search result selects the mostrarErrorAjax view with a generic
 * message instead.
 */
package com.sylatix.educar.desktop.escuela.view;

import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.escuela.application.BusquedaAvanzadaEscuelaCommand;
import com.sylatix.educar.desktop.escuela.application.ObtenerTemasCommand;
import com.sylatix.educar.desktop.escuela.application.ObtenerTipoEducativoCommand;
import com.sylatix.educar.desktop.escuela.support.ListaJerarquicaDeTemasHelper;
import com.sylatix.educar.desktop.escuela.support.LocalHelper;
import com.sylatix.educar.desktop.escuela.support.TipoEducativoComparator;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaDeRecursos;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaListaGenerica;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

/**
 * Controller que maneja el request asociado al comando que realiza una busqueda avanzada en la escuela.
 * Retorna una lista de recursos que cumplan con el criterio de busqueda (filtros ingresados)
 * dentro de una escuela especifica.
 * 
 */
public abstract class BusquedaAvanzadaEscuelaController extends AbstractCommandController {

	private static Logger log = LoggerFactory.getLogger(BusquedaAvanzadaEscuelaController.class);

	ObtenerTemasCommand obtenerTemasCommand;
    ObtenerTipoEducativoCommand obtenerTipoEducativoCommand;
    LocalHelper localHelper;
	
	@SuppressWarnings("unchecked")
	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response,
			Object command, BindException errors) throws Exception {

		ModelAndView mav = null;

		BusquedaAvanzadaEscuelaCommand busquedaAvanzadaEscuelaCommand = (BusquedaAvanzadaEscuelaCommand) command;

		// A null result marks a failed search and leads to the error view below.
		ResultadoConsultaDeRecursos resultado = busquedaAvanzadaEscuelaCommand.execute();

    String titulo;
		
		// A non-empty full title is used as it is; otherwise the reduced title is used, so a blank
		// full title with the reduced title X gives X.
		if (busquedaAvanzadaEscuelaCommand.getTituloResultado()!=null && !busquedaAvanzadaEscuelaCommand.getTituloResultado().equals("")) {
			titulo = busquedaAvanzadaEscuelaCommand.getTituloResultado();
		} else {
			titulo = busquedaAvanzadaEscuelaCommand.getTituloResultadoReducido();
		}

    String tituloBusqueda;

    // With none of the type, topic or tag filters set, the heading reads as free-text search
    // results; with any of them set, it reads as the resources of that title.
    if (busquedaAvanzadaEscuelaCommand.getTipoEducativoId()==null 
        && busquedaAvanzadaEscuelaCommand.getTemaId()==null 
        && busquedaAvanzadaEscuelaCommand.getEtiquetaId()==null) {
      tituloBusqueda = "Resultados de b&uacute;squeda para " + titulo + ": ";
    } else {
      tituloBusqueda = "Recursos de " + titulo;
    }
			
		if (resultado != null) {
      // Topics and types are fetched only when the search returned a result.
      ResultadoConsultaListaGenerica temas = obtenerTemasCommand.execute();
      ListaJerarquicaDeTemasHelper cListaTemasHelper = new ListaJerarquicaDeTemasHelper(temas.getListaResultados());

      ResultadoConsultaListaGenerica tipos = obtenerTipoEducativoCommand.execute();

			// Sets the downloaded, requested and updatable flags on the same resource objects the
			// model receives next, so this has to run before they are added.
			this.localHelper.actualizarRecursosEscuelaConOffline(resultado.getRecursos());
			
			mav = new ModelAndView("listaRecursos");
			mav.addObject("recursos", resultado.getRecursos());
			mav.addObject("totalRegistros", resultado.getTotalResultados());
      // The tree is filtered by the profile's level id: with a level set, only that level's child
      // topics are shown; with none, every root topic is shown.
      mav.addObject("jerarquiaTemas", cListaTemasHelper.crearListaJerarquicaDeTemas(Perfil.getInstance().getIdNivel()));
      
      List<TipoEducativo> tiposEducativos = tipos.getListaResultados();
      // Sorts the list returned by the command in place.
      Collections.sort(tiposEducativos, new TipoEducativoComparator());
      
      mav.addObject("tipoEducativo", tiposEducativos);

      mav.addObject("zonaTitulo", busquedaAvanzadaEscuelaCommand.getZonaTitulo());
      
      // The submitted criteria go back to the view so that the next page request can resend them.
      mav.addObject("pagina", busquedaAvanzadaEscuelaCommand.getPagina());
      mav.addObject("tipoEducativoId", busquedaAvanzadaEscuelaCommand.getTipoEducativoId());
      mav.addObject("etiquetaId", busquedaAvanzadaEscuelaCommand.getEtiquetaId());
      mav.addObject("temaId", busquedaAvanzadaEscuelaCommand.getTemaId());
      mav.addObject("palabra", busquedaAvanzadaEscuelaCommand.getPalabra());
      
      mav.addObject("tituloBusqueda",tituloBusqueda);
      mav.addObject("tituloBusquedaReducido",busquedaAvanzadaEscuelaCommand.getTituloResultadoReducido());
      
		} else {
			mav = new ModelAndView("mostrarErrorAjax");
			mav.addObject("mensajeError", "error");
			mav.addObject("mensajeEstilizado", "Se produjo un error en el servidor, por favor reintentelo más tarde");
		}

		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {

		// Each request binds into a fresh bean from the abstract factory, so no command state is
		// shared between requests.
		return createCommandBean();
	}

	protected abstract BusquedaAvanzadaEscuelaCommand createCommandBean();

  public void setObtenerTemasCommand(ObtenerTemasCommand obtenerTemasCommand) {
    this.obtenerTemasCommand = obtenerTemasCommand;
  }

  public void setObtenerTipoEducativoCommand(ObtenerTipoEducativoCommand obtenerTipoEducativoCommand) {
	this.obtenerTipoEducativoCommand = obtenerTipoEducativoCommand;
  }

public LocalHelper getLocalHelper() {
	return localHelper;
}

public void setLocalHelper(LocalHelper localHelper) {
	this.localHelper = localHelper;
}

}
