/*
 * Builds the school module's start page. It runs the novelties, topics and educational-type
 * commands, then fills the inicioEscuela view with three things: the novelties, the topic tree
 * filtered by the profile's level, and the types sorted with TipoEducativoComparator. The three
 * commands are injected through setters and reused across requests. If any of them reports an
 * error, the whole page is replaced by the mostrarErrorAjax view with a generic message.
 */
package com.sylatix.educar.desktop.escuela.view;

import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.escuela.application.ObtenerNovedadesEscuelaCommand;
import com.sylatix.educar.desktop.escuela.application.ObtenerTemasCommand;
import com.sylatix.educar.desktop.escuela.application.ObtenerTipoEducativoCommand;
import com.sylatix.educar.desktop.escuela.support.ListaJerarquicaDeTemasHelper;
import com.sylatix.educar.desktop.escuela.support.TipoEducativoComparator;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaDeRecursos;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaListaGenerica;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controlador que trae los recursos destacados para la página de inicio del
 * modulo Escuela
 *
 */
public class InicioDestacadosController extends AbstractController {

	ObtenerTemasCommand obtenerTemasCommand;
	ObtenerTipoEducativoCommand obtenerTipoEducativoCommand;
	ObtenerNovedadesEscuelaCommand obtenerNovedadesCommand;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,	HttpServletResponse response) throws Exception {

		// All three commands run before any error is checked, so a failure in one does not stop
		// the others from executing.
		ResultadoConsultaDeRecursos novedades = obtenerNovedadesCommand.execute();
		ResultadoConsultaListaGenerica temas = obtenerTemasCommand.execute();
    ResultadoConsultaListaGenerica tipos = obtenerTipoEducativoCommand.execute();

		ModelAndView mav = new ModelAndView("inicioEscuela");

		// Errors are read from the command objects after execute, so this check relies on each
		// command's error flag reflecting this run.
		if (!obtenerNovedadesCommand.getError() && !obtenerTemasCommand.getError() && !obtenerTipoEducativoCommand.getError()) {
		  ListaJerarquicaDeTemasHelper cListaTemasHelper = new ListaJerarquicaDeTemasHelper(temas.getListaResultados());

		  mav.addObject("novedades", novedades);
      // With a level id in the profile, only that level's child topics are listed; with no level,
      // all root topics are listed.
      mav.addObject("jerarquiaTemas", cListaTemasHelper.crearListaJerarquicaDeTemas(Perfil.getInstance().getIdNivel()));
      
      List<TipoEducativo> tiposEducativos = tipos.getListaResultados();
      // Sorting happens in place on the list the types command returned.
      Collections.sort(tiposEducativos, new TipoEducativoComparator());
      
      mav.addObject("tipoEducativo", tiposEducativos);
		} else {
			mav = new ModelAndView("mostrarErrorAjax");
			mav.addObject("mensajeError", "error");
			mav.addObject("mensajeEstilizado", "Se produjo un error en el servidor, por favor reintentelo más tarde");
		}

		return mav;
	}

	public void setObtenerNovedadesCommand(
			ObtenerNovedadesEscuelaCommand obtenerNovedadesCommand) {
		this.obtenerNovedadesCommand = obtenerNovedadesCommand;
	}

  public void setObtenerTemasCommand(ObtenerTemasCommand obtenerTemasCommand) {
    this.obtenerTemasCommand = obtenerTemasCommand;
  }

  public void setObtenerTipoEducativoCommand(ObtenerTipoEducativoCommand obtenerTipoEducativoCommand) {
	this.obtenerTipoEducativoCommand = obtenerTipoEducativoCommand;
  }

}
