/*
 * Runs the command a subclass supplies, resolves a view name for the resource it returns, and puts
 * both the resource and the directory part of the request URL into the model. Subclasses provide
 * the concrete command through createCommandBean, and getCommand returns it on each request.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.VisualizarRecursoCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class VisualizarRecursoController extends AbstractEducarCommandController {

	@SuppressWarnings("unchecked")
	@Override
	protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		VisualizarRecursoCommand comando = (VisualizarRecursoCommand) command;
		Recurso recurso = comando.execute();
		
		ModelAndView mav = new ModelAndView(new ResolverViewDeRecurso().resolverVista(recurso));
		// request URL cut after its last slash
		String url = request.getRequestURL().toString();
		// lastIndexOf finds the final slash and the +1 keeps that slash, so a URL ending in
		// /recursos/ver.html becomes one ending in /recursos/.
		url = url.subSequence(0, url.lastIndexOf("/")+1).toString();
		mav.addObject("requestUrl", url);
		mav.addObject("recurso", recurso);
		return mav;
	}
	
	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}
	
	protected abstract VisualizarRecursoCommand createCommandBean();

}
