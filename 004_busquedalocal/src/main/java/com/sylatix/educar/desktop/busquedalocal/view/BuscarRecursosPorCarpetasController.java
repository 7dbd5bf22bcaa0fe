/*
 * Lists the resources inside a folder, or shows carpetaInexistente when the command returns no
 * result. Besides copying the result into listaRecursos, it builds the base search URL with the
 * folder id and settles the display mode. The mode is kept in the session attribute tipoDevista,
 * so later searches reuse the user's last choice.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.desktop.busquedalocal.application.BuscarRecursosPorCarpetaCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.busquedalocal.utils.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractCommandController;

public abstract class BuscarRecursosPorCarpetasController extends AbstractCommandController {
	private static Logger log = LoggerFactory.getLogger(BuscarRecursosPorCarpetasController.class);

	private String resultadoVista;

	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {

		BuscarRecursosPorCarpetaCommand carpetaCommand = (BuscarRecursosPorCarpetaCommand) command;
		ResultadoBusqueda resultado = carpetaCommand.execute();
		ModelAndView mav;
		// A null result from execute is taken to mean the folder does not exist.
		if(resultado != null){
			mav = new ModelAndView("listaRecursos");
			// The URL ends with '&' so the view can append more parameters; for context /app,
			// servlet path /buscarCarpeta.do and folder 7 it reads
			// /app/buscarCarpeta.do?idCarpeta=7&.
			StringBuilder urlBusqueda = new StringBuilder(request.getContextPath() + request.getServletPath());
			urlBusqueda.append("?");
			urlBusqueda.append("idCarpeta=");
			urlBusqueda.append(carpetaCommand.getIdCarpeta());
			urlBusqueda.append("&");

			// Tipo de vista: el del comando, si no el guardado en sesion, si no "lista".
			String resultadoVista = carpetaCommand.getTipoDeVista();

			HttpSession sesion = request.getSession();

			
			// An empty mode means the request chose none: fall back to the session value, or to
			// Constants.VISTAPORDEFECTO, which is then stored; only this path adds the breadcrumb
			// title.
			if (resultadoVista.equalsIgnoreCase("")) {
				if (sesion.getAttribute("tipoDevista") == null) {
					resultadoVista = Constants.VISTAPORDEFECTO;
					sesion.setAttribute("tipoDevista", resultadoVista);
				} else {
					resultadoVista = (String) sesion.getAttribute("tipoDevista");
				}

				mav.addObject("tituloBreadcrumb", resultado.getTituloBreadcrumb());
			} else {
				// An explicit mode is saved so that the next search without one reuses it.
				if (resultadoVista != sesion.getAttribute("tipoDevista")) {
					sesion.setAttribute("tipoDevista", resultadoVista);
				}
			}

			mav.addObject("tipoDeVista", resultadoVista);
			
			mav.addObject("urlBusqueda", urlBusqueda);

			mav.addObject("recursos", resultado.getRecursos());
			mav.addObject("tituloResultado", resultado.getTituloResultado());

			mav.addObject("areas", resultado.getAreas());
			mav.addObject("mensajeCarpeta",true);
			
		}else{
			mav = new ModelAndView("carpetaInexistente");
		}
	
		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract BuscarRecursosPorCarpetaCommand createCommandBean();

}
