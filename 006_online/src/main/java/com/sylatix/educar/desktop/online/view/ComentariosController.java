/*
 * Loads the comments of a resource and builds the model for the comentarios view, or for the error
 * view when loading fails. handle executes the ComentariosCommand from createCommandBean and
 * orders the comments newest first. It exposes both the full list and the most recent ones,
 * together with the resource id.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.ListaComentariosDeRecursoResult;
import com.sylatix.educar.apidomain.domain.Comentario;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.ComentariosCommand;
import com.sylatix.educar.desktop.online.domain.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class ComentariosController extends
		AbstractEducarCommandController {

	private static Logger log = LoggerFactory
			.getLogger(ComentariosController.class);

	@Override
	protected ModelAndView handle(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		ComentariosCommand comentariosCommand = (ComentariosCommand) command;

		ListaComentariosDeRecursoResult result = comentariosCommand.execute();

		ModelAndView mav = null;

		if (result.hasError()) {

			// The failure case shows the command's message plus a fixed user-facing text.
			mav = new ModelAndView("mostrarErrorAjax");
			mav.addObject("mensajeError", result.getMessage());
			mav.addObject("mensajeEstilizado",
					"Se produjo un error en el servidor, por favor "
							+ "reintentelo más tarde");
		} else {
			mav = new ModelAndView("comentarios");
			List<Comentario> comentarios = result.getListaComentarios();

			// Sorts ascending by fecha, and the reverse below puts the newest first. The list is
			// sorted in place, so the comentarios attribute is also newest first.
			if (comentarios.size() >= 1)
				Collections.sort(comentarios, new Comparator<Comentario>() {

					public int compare(Comentario m1, Comentario m2) {
						return m1.getFecha().compareTo(m2.getFecha());
					}

				});

			// Se ordenan los comentarios del mas nuevo (al primero de la
			// lista), al mas viejo (al final de la lista)
			Collections.reverse(comentarios);

			// Extraigo los ultimos comentarios (sera un valor entero como
			// máximo y corresponde a la cantidad
			// de comentarios que se desean mostrar).
			int hasta = Math.min(Constants.CANTIDAD_ULTIMOS_COMENTARIOS,
					comentarios.size());
			// subList is only a view, so the copy keeps ultimosComentarios independent of the full
			// list. hasta never exceeds the size: a list shorter than the limit is taken whole,
			// and an empty one gives an empty copy.
			List<Comentario> ultimosComentarios = new ArrayList<Comentario>();
			ultimosComentarios.addAll(comentarios.subList(0, hasta));

			mav.addObject("ultimosComentarios", ultimosComentarios);
			mav.addObject("comentarios", comentarios);
			mav.addObject("recursoId", comentariosCommand.getRecursoId());
		}

		return mav;
	}

	@Override
	protected Object getCommand(HttpServletRequest request) {
		return createCommandBean();
	}

	protected abstract ComentariosCommand createCommandBean();
}
