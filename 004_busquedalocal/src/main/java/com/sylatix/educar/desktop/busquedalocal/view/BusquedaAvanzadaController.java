/*
 * Runs a free-text search with optional subject and resource-type filters and renders the results,
 * or mostrarError when the result reports an error. handle first rebuilds the search URL from the
 * word and filters that the result carries. On success it settles the display mode the same way as
 * the folder and tag searches, sorts the facet counts and copies the search state into the model,
 * so listaRecursos can show and reapply the current filters. The urlBusqueda getter and setter
 * touch only a field and are independent of the URL built on each request.
 */
package com.sylatix.educar.desktop.busquedalocal.view;

import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.busquedalocal.application.BusquedaAvanzadaCommand;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaAvanzadaResult;
import com.sylatix.educar.desktop.busquedalocal.utils.Constants;
import com.sylatix.educar.desktop.busquedalocal.utils.TemaAmountCounterComparator;
import com.sylatix.educar.desktop.busquedalocal.utils.TipoEducativoAmountCounterComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * Controlador encargado de manejar los casos de uso Busqueda Avanzada.
 */
public abstract class BusquedaAvanzadaController extends AbstractEducarCommandController {

    private String resultadoVista;

    private String urlBusquedaContenido;

    /**
     * Método utilizado por Spring para manejar las Request entrantes.
     * @param request Request que se hace al servidor
     * @see org.springframework.web.servlet.mvc.AbstractCommandController#handle(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.Object, org.springframework.validation.BindException)
     */
    protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {

        // The URL below is built from the word and filter ids the result carries, not from raw
        // request parameters.
        BusquedaAvanzadaResult resultado = ((BusquedaAvanzadaCommand) command).execute();

        StringBuilder urlBusqueda = new StringBuilder();

        String urlBusquedaContenido = request.getContextPath() + request.getServletPath();

        urlBusqueda.append(urlBusquedaContenido);
        urlBusqueda.append("?");

        // Each present value adds name=value followed by '&': word agua, topic 4 and no type give
        // /app/buscar.do?palabra=agua&temaId=4&.
        if (resultado.getPalabraBuscada() != null) {
            urlBusqueda.append("palabra=");
            urlBusqueda.append(resultado.getPalabraBuscada());
            urlBusqueda.append("&");
        }

        if (resultado.getFiltroTemaId() != null) {
            urlBusqueda.append("temaId=");
            urlBusqueda.append(resultado.getFiltroTemaId());
            urlBusqueda.append("&");
        }

        if (resultado.getFiltroTipoEducativoId() != null) {
            urlBusqueda.append("tipoEducativoId=");
            urlBusqueda.append(resultado.getFiltroTipoEducativoId());
            urlBusqueda.append("&");
        }

        ModelAndView mav;

        // On error the view gets both the message from the result and a fixed Spanish text for the
        // user; no URL, mode or results are added.
        if (resultado.hasError()) {
            mav = new ModelAndView("mostrarError");
            mav.addObject("mensajeError", resultado.getMessage());
            mav.addObject("mensajeEstilizado", "Se produjo un error en el servidor, por favor reintentelo más tarde");
        } else {
            mav = new ModelAndView("listaRecursos");

            HttpSession sesion = request.getSession();

            String resultadoVista = ((BusquedaAvanzadaCommand) command).getTipoDeVista();

            // Empty mode: use the session value or Constants.VISTAPORDEFECTO, storing the default,
            // and add the breadcrumb title from the command. A non-empty mode overwrites the
            // session value instead.
            if (resultadoVista.equalsIgnoreCase("")) {
                if (sesion.getAttribute("tipoDevista") == null) {
                    resultadoVista = Constants.VISTAPORDEFECTO;
                    sesion.setAttribute("tipoDevista", resultadoVista);
                } else {
                    resultadoVista = (String) sesion.getAttribute("tipoDevista");
                }

                mav.addObject("tituloBreadcrumb", ((BusquedaAvanzadaCommand) command).getTituloBreadcrumb());
            } else {
                if (resultadoVista != sesion.getAttribute("tipoDevista")) {
                    sesion.setAttribute("tipoDevista", resultadoVista);
                }
            }

            mav.addObject("tipoDeVista", resultadoVista);

            mav.addObject("urlBusqueda", urlBusqueda);

            mav.addObject("recursos", resultado.getRecurso());
            mav.addObject("tituloResultado", resultado.getTituloResultado());

            // Facet counts are copied into new lists before sorting, so the collections held by
            // the result keep their order; with no amounts, neither facet attribute is set.
            if (resultado.getAmounts() != null) {
                List<TemaAmountCounter> temas = new ArrayList<TemaAmountCounter>(resultado.getAmounts().getTemas());
                Collections.sort(temas, new TemaAmountCounterComparator());
                mav.addObject("facetacionTemas", temas);

                List<TipoRecursoEducativoAmountCounter> tipos = new ArrayList<TipoRecursoEducativoAmountCounter>(resultado.getAmounts().getTiposRecursosEducativos());
                Collections.sort(tipos, new TipoEducativoAmountCounterComparator());

                mav.addObject("facetacionTipoEducativo", tipos);
            }

            // Only a non-empty word is exposed here, although the URL above also includes an empty
            // one as palabra=&.
            if (resultado.getPalabraBuscada() != null && !resultado.getPalabraBuscada().isEmpty()) {
                mav.addObject("palabraBuscada", resultado.getPalabraBuscada());
            }

            if (resultado.getFiltroTemaId() != null) {
                mav.addObject("temaId", resultado.getFiltroTemaId());
            }

            // These last three are added unconditionally, so the view can show how many files
            // matched and which filters are applied.
            mav.addObject("archivosEncontrados", resultado.getArchivosEncontrados());

            mav.addObject("tipoEducativoAplicado", resultado.getFiltroTipoEducativo());

            mav.addObject("filtroTemasAplicados", resultado.getFiltrosTema());

        }
        return mav;
    }

    /**
     * @see org.springframework.web.servlet.mvc.AbstractCommandController#getCommand(javax.servlet.http.HttpServletRequest)
     */
    @Override
    protected Object getCommand(HttpServletRequest request) {
        return createCommandBean();
    }

    /**
     * Metodo utilizado por Spring para poder obtener el comando asociado a esta vista.
     * @return Comando asociado a esta vista
     */
    protected abstract BusquedaAvanzadaCommand createCommandBean();

    /**
     * Returns the configured field, not the URL built in handle, which exists only in the model.
     */
    public String getUrlBusqueda() {
        return urlBusquedaContenido;
    }

    public void setUrlBusqueda(String urlBusquedaContenido) {
        this.urlBusquedaContenido = urlBusquedaContenido;
    }

}
