/*
 * Holds version numbers for the catalog, destacados and suggested batch, read by parsear from the
 * JSON keys catalogo_version, destacados_version and lote_sugeridos_version.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObtenerVersionServicioResult extends AbstractGeneralResult {
    private Long catalogoVersion;
    private Long sugeridosVersion;
    private Long destacadosVersion;
    private static Logger log = LoggerFactory.getLogger(ObtenerVersionServicioResult.class);
    
    @Override
    public void parsear() {
        try {
            this.setCatalogoVersion(this.getJsonResult().getLong("catalogo_version"));
            this.setDestacadosVersion(this.getJsonResult().getLong("destacados_version"));
            // The suggested version is read from lote_sugeridos_version, not from a key named
            // sugeridos_version.
            this.setSugeridosVersion(this.getJsonResult().getLong("lote_sugeridos_version"));
        } catch (Exception e) {
            // getLong throws on a missing or non-numeric value. Fields set before the failure keep
            // their values, and the result is flagged with the exception message.
            this.setError(true);
            this.setMessage(e.getMessage());
            log.error(e.getMessage());
        }
    }

    public Long getCatalogoVersion() {
        return catalogoVersion;
    }

    public void setCatalogoVersion(Long catalogoVersion) {
        this.catalogoVersion = catalogoVersion;
    }

    public Long getSugeridosVersion() {
        return sugeridosVersion;
    }

    public void setSugeridosVersion(Long sugeridosVersion) {
        this.sugeridosVersion = sugeridosVersion;
    }

    public Long getDestacadosVersion() {
        return destacadosVersion;
    }

    public void setDestacadosVersion(Long destacadosVersion) {
        this.destacadosVersion = destacadosVersion;
    }
}
