/*
 * Holds the most downloaded records in the order of the id list. parsear converts the recursos
 * array from the stored JSON and passes it through ordenarRecursos, which reads the list given to
 * setLista. MasDescargadosRequest sets both the ids and the JSON before parsing.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MasDescargadosResult extends AbstractGeneralResult {

    private String baseUrl;
    private List<Recurso> recurso;
    private List<Long> lista;
    private static Logger log = LoggerFactory.getLogger(MasDescargadosResult.class);

    @Override
    public void parsear() {

        try {
            List<Recurso> lista = JSONConverter.getInstance().convert(getJsonResult().getJSONArray("recursos"), Recurso.class);
            lista = this.ordenarRecursos(lista);
            this.setRecurso(lista);
        } catch (Exception e) {
            log.error("Hubo un error en el parseo JSON: " + e.getMessage());
            this.setError(true);
            this.setMessage(e.getMessage());
        }
    }

    public void setRecurso( List<Recurso> recurso )
    {
        this.recurso = recurso;
    }

    public List<Recurso> getRecurso()
    {
        return this.recurso;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setLista(List<Long> lista) {
        this.lista = lista;
    }

    public List<Long> getLista() {
        return this.lista;
    }

    /**
     * For each id in order, scans every record and compares the ids as strings. For example, ids
     * [7, 3] and records [3, 7] give [7, 3]. An id with no record is skipped, and a record
     * repeated in the input appears once per copy. A null id list throws here, and parsear turns
     * that into an error.
     */
    public List<Recurso> ordenarRecursos(List<Recurso> lista)
    {
        List<Recurso> listaOrdenada = new ArrayList<Recurso>();

        for (Long id : this.getLista() )
        {
            for ( Recurso recurso : lista )
            {
                Long valor = recurso.getId();

                if ( valor.toString().equals( id.toString() ) )
                {
                    listaOrdenada.add( recurso );
                }
            }
        }
        return listaOrdenada;
    }
}
