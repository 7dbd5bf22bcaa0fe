package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Nota;

import java.util.List;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resultado de obtener las notas
 * es el resultado de la ejecución del
 * caso de uso listar notas
 *
 */
public class ListaNotasDeUsuarioResult extends AbstractGeneralResult {

    private static Logger log = LoggerFactory.getLogger(ListaNotasDeUsuarioResult.class);

    private List<Nota> listaNotas;
    /**
     * Only stored and returned here; parsear never sets it.
     */
    private Integer codigo;

    /**
     * Reads the "notas" array of the JSON result and converts each element to a Nota. Any failure,
     * including a missing key or a null JSON result, is caught and reported through the error flag
     * and the exception message instead of being thrown.
     */
    @Override
    public void parsear() {
        try {
            JSONArray json_notas = getJsonResult().getJSONArray("notas");
            List<Nota> listaNotas = JSONConverter.getInstance().convert(json_notas, Nota.class);
            setListaNotas(listaNotas);
        } catch (Exception e) {
            log.error("Problemas al parsear el Json");
            setError(true);
            setMessage(e.getMessage());
        }
    }

    /**
     * Lista de notas obtenidas desde la ejecución
     *
     * @param listaNotas
     */
    public void setListaNotas(List<Nota> listaNotas) {
        this.listaNotas = listaNotas;
    }

    public List<Nota> getListaNotas() {
        return listaNotas;
    }

    /**
     * Código de retorno
     *
     * @param codigo
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }


}
