/*
 * Builds the start page data, made of three parts: the latest resources, the subject areas with
 * resources for the profile's level, and the educational resource types with resources for that
 * level. execute fills the ResultadoBusqueda supplied through setResultadoNovedades, which must be
 * set first, and adds to tiposEducativos, read afterwards with getTiposEducativos. If the news
 * request fails, the result carries an error message and no advanced search is made. If only the
 * advanced search fails, the latest resources are kept but areas and types are not filled. Areas
 * and types are both sorted by description before returning.
 */
package com.sylatix.educar.desktop.online.application;

import com.sylatix.educar.apidomain.api.BusquedaAvanzadaRequest;
import com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult;
import com.sylatix.educar.apidomain.api.NovedadesRequest;
import com.sylatix.educar.apidomain.api.NovedadesResult;
import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.api.TemaRepository;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoRepository;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.Perfil;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.online.domain.Constants;
import com.sylatix.educar.desktop.online.domain.RequestRepository;
import com.sylatix.katari.core.application.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InicioCommand implements Command<ResultadoBusqueda>{

    private RequestRepository requestRepository;

    private static Logger log = LoggerFactory.getLogger(
            InicioCommand.class);

    /**
     * Object returned by execute. It is supplied from outside and changed in place, so the
     * caller's instance reflects the last run.
     */
    private ResultadoBusqueda resultadoNovedades;
    /*
     * Tipos educativos que tienen recursos asociados
     * para el perfil.
     */
    private List<TipoEducativo> tiposEducativos =
            new ArrayList<TipoEducativo>();

    @Override
    public ResultadoBusqueda execute() {
        getResultadoNovedades().setTituloResultado("&Uacute;ltimos recursos incorporados");
        NovedadesRequest novedadesRequest = getRequestRepository().getNovedadesRequest();
        novedadesRequest.setRequestRepository(getRequestRepository());
        novedadesRequest.setCantidadDeRecursos(Constants.CANTIDAD_RECURSOS_NOVEDADES);
        NovedadesResult novedadesResult = novedadesRequest.ejecutar();
        if (novedadesResult.hasError()) {
            getResultadoNovedades().setError(
                "El servidor no respondi&oacute; a la consulta");
        } else {
            // The error is cleared explicitly because the same ResultadoBusqueda instance may
            // still carry an error message from an earlier run.
            getResultadoNovedades().setError(null);
            getResultadoNovedades().setRecursos(
                    novedadesResult.getRecursos());
            /*
             * Las áreas se obtienen con una búsqueda avanzada
             * que calcula los amounts, tomando sólo los temas
             * que tienen recursos.
             */
            BusquedaAvanzadaRequest busquedaAvanzadaRequest =
                    getRequestRepository().getBusquedaAvanzadaRequest();
            // The profile's level id is used as the subject filter, so the counts below are
            // limited to that level.
            busquedaAvanzadaRequest.setFiltroTemaId(
                    Perfil.getInstance().getIdNivel());
            // Counts are requested because both loops below read getAmounts().
            busquedaAvanzadaRequest.setCalculateAmounts(true);
            BusquedaAvanzadaResult busquedaAvanzadaResult =
                    busquedaAvanzadaRequest.ejecutar();
            if (!busquedaAvanzadaResult.hasError()) {
                List<Tema> temas = new ArrayList<Tema>();
                for (TemaAmountCounter tema :
                        busquedaAvanzadaResult
                        .getAmounts().getTemas()) {
                    // Only subjects with at least one resource become areas. Each one gets its
                    // parent looked up in TemaRepository before it is added.
                    if (tema.getCount() > 0) {
                        Tema temaAAgregar = tema.getTema();
                        temaAAgregar.setPadre(TemaRepository
                                .searchParent(temaAAgregar));
                        temas.add(temaAAgregar);
                    }
                }
                getResultadoNovedades().setAreas(temas);
                /*
                 * Al recuperar el amounts de la búsqueda avanzada,
                 * obtengo los tipos educativos con recursos asociados para el
                 * perfil.
                 */
                Set<TipoRecursoEducativoAmountCounter> tiposEducativosApi =
                        busquedaAvanzadaResult.getAmounts().getTiposRecursosEducativos();
                for (TipoRecursoEducativoAmountCounter tipoEducativo : tiposEducativosApi) {
                    // Types with a count of zero are skipped. An id that
                    // TipoRecursoEducativoRepository returns null for is dropped rather than added
                    // as a null entry.
                    if (tipoEducativo.getCount() > 0) {
                        TipoEducativo tipoAAgregar =
                                TipoRecursoEducativoRepository.getTipoEducativo(
                                        tipoEducativo.getId());
                        if (tipoAAgregar != null) {
                            tiposEducativos.add(tipoAAgregar);
                        }
                    }
                }
            }
        }
        // This sort runs on every path, including the error ones, over whatever list getAreas
        // returns. String.compareTo orders by character code, so it is case sensitive: "Zoologia"
        // sorts before "arte", and accented initials come after "z".
        Collections.sort(getResultadoNovedades().getAreas(), new Comparator<Tema>() {
            public int compare(Tema o1, Tema o2) {
                return o1.getDescripcion().compareTo(o2.getDescripcion());
            }
        });
        // Types use the same case-sensitive ordering by description as the areas above.
        Collections.sort(tiposEducativos, new Comparator<TipoEducativo>() {
            public int compare(TipoEducativo o1, TipoEducativo o2) {
                return o1.getDescripcion().compareTo(o2.getDescripcion());
            }
        });
        return getResultadoNovedades();
    }

    public RequestRepository getRequestRepository() {
        return requestRepository;
    }

    public void setRequestRepository(RequestRepository requestRepository) {
        this.requestRepository = requestRepository;
    }

    public ResultadoBusqueda getResultadoNovedades() {
        return resultadoNovedades;
    }

    public void setResultadoNovedades(
            ResultadoBusqueda resultadoNovedades) {
        this.resultadoNovedades = resultadoNovedades;
    }

    public List<TipoEducativo> getTiposEducativos() {
        return tiposEducativos;
    }

    public void setTiposEducativos(List<TipoEducativo> tiposEducativos) {
        this.tiposEducativos = tiposEducativos;
    }

}
