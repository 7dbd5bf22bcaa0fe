/*
 * Lists the resources under one of the user's personal tags, or shows etiquetaInexistente when the
 * command yields no result. Unlike the public tag search it receives a BusquedaAvanzadaResult, so
 * resources come from getRecurso and the area list from getFiltrosTema. The whole result is also
 * exposed as resultado. The display mode follows the same request, then session, then default
 * order kept in tipoDevista.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.desktop.busquedalocal.application.BuscarRecursosPorEtiquetaPersonalCommand;
import com.sylatix.educar.desktop.busquedalocal.utils.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

public abstract class BuscarRecursosPorEtiquetaPersonalController extends AbstractCommandController {

	private static Logger log = LoggerFactory.getLogger(BuscarRecursosPorEtiquetaPersonalController.class);

	private String resultadoVista;

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		BuscarRecursosPorEtiquetaPersonalCommand etiquetaPersonalCommand = (BuscarRecursosPorEtiquetaPersonalCommand) command;
		BusquedaAvanzadaResult resultado = etiquetaPersonalCommand.execute();
		ModelAndView mav;
		
		// A null result means the personal tag was not found.
		if(resultado != null){
		
			mav = new ModelAndView("listaRecursos");
			// For tag 3 under /app/etiquetaPersonal.do the URL is
			// /app/etiquetaPersonal.do?etiquetaPersonalId=3&, ready for the view to add more
			// parameters.
			StringBuilder urlBusqueda = new StringBuilder(request.getContextPath() + request.getServletPath());
			urlBusqueda.append("?");
			urlBusqueda.append("etiquetaPersonalId=");
			urlBusqueda.append(etiquetaPersonalCommand.getEtiquetaPersonalId());
			urlBusqueda.append("&");
	
			// Tipo de vista: el del comando, si no el guardado en sesion, si no "lista".
			String resultadoVista = etiquetaPersonalCommand.getTipoDeVista();
	
			HttpSession sesion = request.getSession();
	
			if (resultadoVista.equalsIgnoreCase("")) {
				if (sesion.getAttribute("tipoDevista") == null) {
					resultadoVista = Constants.VISTAPORDEFECTO;
					sesion.setAttribute("tipoDevista", resultadoVista);
				} else {
					resultadoVista = (String) sesion.getAttribute("tipoDevista");
				}
	
				// Here the breadcrumb title comes from the command, not from the result, and it is
				// set only when the request carried no mode.
				mav.addObject("tituloBreadcrumb", etiquetaPersonalCommand.getTituloBreadcrumb());
			} else {
				if (resultadoVista != sesion.getAttribute("tipoDevista")) {
					sesion.setAttribute("tipoDevista", resultadoVista);
				}
			}
	
			mav.addObject("tipoDeVista", resultadoVista);
			mav.addObject("urlBusqueda", urlBusqueda);
			mav.addObject("recursos", resultado.getRecurso());
			mav.addObject("tituloResultado", resultado.getTituloResultado());
			mav.addObject("areas", resultado.getFiltrosTema());
	
			// The search word is exposed only when present and non-empty, so the view can test for
			// the attribute's absence.
			if (resultado.getPalabraBuscada() != null && !resultado.getPalabraBuscada().isEmpty()) {
				mav.addObject("palabraBuscada", resultado.getPalabraBuscada());
			}
	
			// Passing the full result lets the view reach fields that are not copied into separate
			// attributes.
			mav.addObject("resultado",resultado);
		}else{
			mav = new ModelAndView("etiquetaInexistente");
		}
		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract BuscarRecursosPorEtiquetaPersonalCommand createCommandBean();

}
