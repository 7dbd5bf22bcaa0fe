/*
 * Holds Recurso records parsed from the recursos array of the JSON given to setJsonResult. Any
 * exception, including a missing array, sets the error flag and message instead of a list.
 * ListarLiteRequest.ejecutar fills recursos through setRecursos and does not call parsear.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListarLiteResult extends AbstractGeneralResult {
    private static Logger log = LoggerFactory
            .getLogger(ListarLiteResult.class);
    private List<Recurso> recursos;

    public List<Recurso> getRecursos() {
        return recursos;
    }

    public void setRecursos(List<Recurso> recursos) {
        this.recursos = recursos;
    }

    @Override
    public void parsear() {
        try {
            JSONArray json_recursos = getJsonResult().getJSONArray(
                    "recursos");
            List<Recurso> lista = JSONConverter.getInstance().convert(
                    json_recursos, Recurso.class);
            setRecursos(lista);
            // Logs the message already on the result; parsear sets none on success.
            log.debug(this.getMessage());
        } catch (Exception e) {
            setError(true);
            setMessage(e.getMessage());
            log.error("Error al parsear JSON:" + e.getMessage());
        }
    }

}
