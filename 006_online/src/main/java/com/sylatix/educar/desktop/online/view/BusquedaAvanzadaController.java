/*
 * Runs an advanced resource search and builds the model for the listaRecursos view, or for an
 * error view when the search fails. handle executes the BusquedaAvanzadaCommand from
 * createCommandBean and resolves the display mode through the session attribute tipoDevista. It
 * filters and sorts the theme and educational-type facet counts and copies the active filters and
 * pagination data into the model. It then calls calcularRangoMostrado to compute the range of
 * results shown on the current page.
 */
package com.sylatix.educar.desktop.online.view;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter;
import com.sylatix.educar.apidomain.configuracion.Configurador;
import com.sylatix.educar.commons.view.AbstractEducarCommandController;
import com.sylatix.educar.desktop.online.application.BusquedaAvanzadaCommand;
import com.sylatix.educar.desktop.online.domain.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

public abstract class BusquedaAvanzadaController
        extends AbstractEducarCommandController {

    /**
     * Passed to the view as the configuracion attribute.
     */
    private Configurador configurador;
    private String resultadoVista;

    @Override
    protected ModelAndView handle(final HttpServletRequest request,
                                  final HttpServletResponse response,
                                  final Object command,
                                  final BindException errors) throws Exception {

        BusquedaAvanzadaCommand comando = (BusquedaAvanzadaCommand) command;

        BusquedaAvanzadaResult busqueda =
                comando.execute();

        ModelAndView mav;

        // On failure the mostrarErrorAjax view receives the raw message plus a fixed user-facing
        // text, and none of the result attributes are set.
        if (busqueda.hasError()) {
            mav = new ModelAndView("mostrarErrorAjax");
            mav.addObject("mensajeError", busqueda.getMessage());
            mav.addObject("mensajeEstilizado",
                          "Se produjo un error en el servidor, por favor "
                        + "reintentelo más tarde");
        } else {
            mav = new ModelAndView("listaRecursos");

            HttpSession sesion = request.getSession();

            String resultadoVista = comando.getTipoDeVista();

            // An empty view type from the command is answered from the session. The remembered
            // type is reused, or on the first search the default is stored so later searches find
            // it.
            if (resultadoVista.equalsIgnoreCase("")) {
                if (sesion.getAttribute("tipoDevista") == null) {
                    resultadoVista = Constants.VISTAPORDEFECTO;
                    sesion.setAttribute("tipoDevista", resultadoVista);
                } else {
                    resultadoVista =
                        (String) sesion.getAttribute("tipoDevista");
                }
            } else {
                // A view type chosen in the request replaces the remembered one for later
                // requests.
                if (resultadoVista != sesion.getAttribute("tipoDevista")) {
                    sesion.setAttribute("tipoDevista", resultadoVista);
                }
            }

            mav.addObject("tipoDeVista", resultadoVista);

            mav.addObject("configuracion", this.getConfigurador());

            mav.addObject("recursos", busqueda.getRecurso());

            // Facet counts are optional; without them neither facet attribute is added to the
            // model.
            if (busqueda.getAmounts() != null) {
                // Solo se muestran los temas que tienen resultados
                List<TemaAmountCounter> facetacionTemas =
                        new ArrayList<TemaAmountCounter>();
                for (TemaAmountCounter tac : busqueda.getAmounts().getTemas()) {
                    if (tac.getCount() != 0) {
                        facetacionTemas.add(tac);
                    }
                }

                // ordenamiento de los temas del combo de facetacion
                if (facetacionTemas.size() > 0) {
                    // Themes are ordered alphabetically by description. The attribute is added
                    // only when at least one theme has results, so the view finds it missing
                    // rather than empty.
                    Collections.sort(facetacionTemas,
                            new Comparator<TemaAmountCounter>() {

                                @Override
                                public int compare(final TemaAmountCounter o1,
                                                   final TemaAmountCounter o2) {
                                    return o1
                                            .getTema()
                                            .getDescripcion()
                                            .compareTo(
                                                 o2.getTema()
                                                   .getDescripcion());
                                }
                            });

                    mav.addObject("facetacionTemas", facetacionTemas);
               }

                List<TipoRecursoEducativoAmountCounter> tiposRecursosEducativos =
                    new ArrayList<TipoRecursoEducativoAmountCounter>();

                for (TipoRecursoEducativoAmountCounter tre : busqueda.getAmounts().
                        getTiposRecursosEducativos()) {
                    // Types with no results or no educational type are dropped, and the attribute
                    // is again added only when the list is not empty.
                    if (tre.getCount() != 0 && tre.getTipoEducativo() != null) {
                        tiposRecursosEducativos.add(tre);
                    }
                }

                if (tiposRecursosEducativos.size() > 0) {
                    Collections.sort(tiposRecursosEducativos,
                            new Comparator<TipoRecursoEducativoAmountCounter>() {

                                @Override
                                public int compare(final TipoRecursoEducativoAmountCounter o1,
                                                   final TipoRecursoEducativoAmountCounter o2) {
                                    // Entries without a type compare as equal; Collections.sort is
                                    // stable, so such entries keep their relative order.
                                    if (o1.getTipoEducativo() != null
                                            && o2.getTipoEducativo() != null) {
                                        return o1
                                                .getTipoEducativo()
                                                .getDescripcion()
                                                .compareTo(
                                                     o2.getTipoEducativo()
                                                       .getDescripcion());
                                    } else {
                                        return 0;
                                    }
                                }
                            });

                    mav.addObject("facetacionTiposEducativos",
                                  tiposRecursosEducativos);
                }
            }

            // Each filter is exposed only when the search applied it, so the view can tell which
            // filters are active.
            if (busqueda.getFiltroTemaId() != null) {
                mav.addObject("temaFacetadoId", busqueda.getFiltroTemaId());
            }

            if (busqueda.getFiltroEtiquetaId() != null) {
                mav.addObject("etiquetaId", busqueda.getFiltroEtiquetaId());
            }

            if (busqueda.getFiltroTipoEducativoId() != null) {
                mav.addObject("tipoEducativoId", busqueda
                        .getFiltroTipoEducativoId());
                mav.addObject("tipoEducativo", busqueda
                        .getFiltroTipoEducativo());
            }

            // A null or empty search word is treated the same way, and no attribute is set.
            if (busqueda.getPalabraBuscada() != null
                    && !busqueda.getPalabraBuscada().isEmpty()) {
                mav.addObject("palabraBuscada",
                               busqueda.getPalabraBuscada());
            }

            mav.addObject("filtroTemasAplicados", busqueda.getFiltrosTema());

            // The page number and page size come from the command, and the total count comes from
            // the result.
            mav.addObject("pagina", comando.getPagina());
            mav.addObject("etiquetaId", busqueda.getFiltroEtiquetaId());
            mav.addObject("totalRegistros", busqueda.getTotalRecordsPagination());
            mav.addObject("tituloResultado", busqueda.getTituloResultado());
            mav.addObject("zonaTitulo", comando.getZonaTitulo());
            mav.addObject("cantidadResultados", comando.getCantidadResultados());

            calcularRangoMostrado(mav, comando, busqueda);
        }

        return mav;
    }

    /**
     * Computes the 1-based positions of the first and last results on the page. For example, page
     * 3 with 10 results per page gives desde 21 and hasta 30; with 25 total records, hasta is
     * clamped to 25.
     */
    private void calcularRangoMostrado(final ModelAndView mav,
                                       final BusquedaAvanzadaCommand comando,
                                       final BusquedaAvanzadaResult busqueda) {
        // (page - 1) times the page size counts the results on earlier pages, and adding 1 makes
        // the position 1-based.
        Long resultadosDesde = ((comando.getPagina()-1)
                * comando.getCantidadResultados()) + 1;
        Long resultadosHasta = resultadosDesde
                               + comando.getCantidadResultados() - 1;

        if (busqueda.getTotalRecordsPagination() != null) {
            resultadosHasta = Math.min(resultadosHasta, busqueda
                    .getTotalRecordsPagination());
        } else {
            // Without a total count the upper bound is reported as 0.
            resultadosHasta = 0L;
        }

        mav.addObject("resultadosDesde", resultadosDesde);
        mav.addObject("resultadosHasta", resultadosHasta);
    }

    @Override
    protected Object getCommand(final HttpServletRequest request) {
        return createCommandBean();
    }

    protected abstract BusquedaAvanzadaCommand createCommandBean();

    public void setConfigurador(final Configurador configurador) {
        this.configurador = configurador;
    }

    public Configurador getConfigurador() {
        return configurador;
    }

    public String getResultadovista() {
        return resultadoVista;
    }

    public void setResultadovista(final String resultadovista) {
        this.resultadoVista = resultadovista;
    }

}
