/*
 * Parses a video search reply. On code 0 it reads the pagination total and converts the results
 * through ConversorJSONRecurso, limited to the fields the request set. Code 1 gives an empty list
 * and any other code flags an error. Parsing failures are caught and recorded as the error flag
 * and a message.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.ConversorJSONRecurso;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaAvanzadaVideosResult extends AbstractGeneralResult {

    private static Logger log = LoggerFactory
	    .getLogger(BusquedaAvanzadaVideosResult.class);

    private List<Recurso> listaRecursos;
    private Integer totalRecordsPagination;
    
    /**
     * Set by the request before parsing, and null when no fields were requested.
     */
    private List<String> camposEsperados;

    public BusquedaAvanzadaVideosResult() {
	setChequearPorCodigoDeError(false);
    }

    public List<String> camposParaLite() {
	List<String> parametrosRequeridos = new ArrayList<String>();
	parametrosRequeridos.add("rec_titulo");
	parametrosRequeridos.add("rec_descripcion");
	parametrosRequeridos.add("rec_small_icon_image_id");
	parametrosRequeridos.add("rec_medium_icon_image_id");
	parametrosRequeridos.add("etiquetas");
	parametrosRequeridos.add("rec_tipo_funcional_id");
	parametrosRequeridos.add("rec_fecha");
	parametrosRequeridos.add("rec_cant_descarga_video");
	return parametrosRequeridos;
    }

    @Override
    public void parsear() {

	try {
	    // Built on every parse with the online images URL taken from the repository.
	    ConversorJSONRecurso conversor = new ConversorJSONRecurso(
		    UrlRepository.getUrl("urlImagenesOnline"));
	    Long codigo = getCodigoError();

	    if (codigo == 0) {
		// getInt throws if the total is missing, which sends parsing to the catch.
		totalRecordsPagination = this.getJsonResult().getInt(
			"totalRecordsPagination");
		setListaRecursos(conversor.jsonObjectToListaDeBusquedaRecursos(
			this.getJsonResult(), camposEsperados));
		log.debug(this.getMessage());
	    } else if (codigo == 1) {
		 // Code 1 gives an empty list rather than null, so callers can iterate it without a check.
		 setListaRecursos( new ArrayList<Recurso>());
		log.debug(this.getMessage());
	    } else {
		setError(true);
		log.debug(this.getMessage());
	    }

	} catch (Exception e) {
	    setError(true);
	    setMessage(e.getMessage());
	    log.error("Error al parsear JSON:" + e.getMessage());
	}

    }

    public List<Recurso> getListaRecursos() {
	return listaRecursos;
    }

    public void setListaRecursos(List<Recurso> listaRecursos) {
	this.listaRecursos = listaRecursos;
    }

    public Integer getTotalRecordsPagination() {
	return totalRecordsPagination;
    }

    public void setTotalRecordsPagination(Integer totalRecordsPagination) {
	this.totalRecordsPagination = totalRecordsPagination;
    }

    public void setCamposEsperados(List<String> camposEsperados) {
	this.camposEsperados = camposEsperados;
    }

    public List<String> getCamposEsperados() {
	return camposEsperados;
    }

}
