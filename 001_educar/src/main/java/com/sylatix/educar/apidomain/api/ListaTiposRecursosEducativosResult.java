/*
 * Converts the service's tipos_recursos_educativos array into TipoEducativo objects. parsear keeps
 * the list on this result and also puts it into GlobalContext under
 * Constants.GLOBAL_TIPO_RECURSOS, which is the cache that ListaTiposRecursosEducativosRequest
 * checks before calling the service.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.List;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contiene la lista de tipos de recursos educativos y un flag de error
 *
 */
public class ListaTiposRecursosEducativosResult extends AbstractGeneralResult {

    private static Logger log = LoggerFactory.getLogger(ListaTiposRecursosEducativosResult.class);

    private List<TipoEducativo> listaTiposEducativos;

    @Override
    public void parsear() {

        try {

            JSONArray json_tiposRecursosEducativos = getJsonResult().getJSONArray("tipos_recursos_educativos");
            List<TipoEducativo> tiposEducativos = JSONConverter.getInstance().convert(json_tiposRecursosEducativos, TipoEducativo.class);

            setListaTiposEducativos(tiposEducativos);

            // Caching happens only after the conversion succeeds. A missing array or a conversion
            // error jumps to the catch, so nothing is cached and the next request calls the
            // service again.
            GlobalContext.getInstance().put(Constants.GLOBAL_TIPO_RECURSOS, tiposEducativos);

            log.info("Los tipos educativos se convirtieron con exito");
        } catch (Exception e) {
            log.error("No se pudo hacer la conversion de tipos educativos");
            setError(true);
            // Callers get this fixed text instead of the exception's message.
            setMessage("No se pudo hacer la conversion de tipos educativos");
        }
    }

    public void setListaTiposEducativos(List<TipoEducativo> listaTiposEducativos) {
        this.listaTiposEducativos = listaTiposEducativos;
    }

    public List<TipoEducativo> getListaTiposEducativos() {
        return listaTiposEducativos;
    }

}
