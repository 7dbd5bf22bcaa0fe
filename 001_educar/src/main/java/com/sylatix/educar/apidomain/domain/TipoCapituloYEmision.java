/*
 * Maps each pair of a functional-type id and an emission-type id to a message key that describes
 * it. The static getDescripcion(Long, Long) scans the constants in declaration order and returns
 * the key of the first one whose two ids both match. The setters change fields on shared enum
 * constants, so any change is seen by every caller and by later lookups.
 */
package com.sylatix.educar.apidomain.domain;

public enum TipoCapituloYEmision {

    /**
     * EMISION and CAPITULO carry -1 as emission id, so a lookup only finds them when -1 is passed.
     */
    EMISION(-1L, "tiposFuncionales.emision", 11L), 
    CAPITULO(-1L, "tiposFuncionales.capitulo", 12L), 
    EMISION_SERIE(3L, "tiposFuncionales.emision.serie", 11L),
    EMISION_PELICULA(1L, "tiposFuncionales.emision.pelicula", 11L),
    EMISION_ESPECIAL(2L, "tiposFuncionales.emision.especial", 11L),
    EMISION_MICRO(4L, "tiposFuncionales.emision.micro", 11L);

    private Long tipoEmision;
    private String descripcion;
    private Long tipoFuncional;

    private TipoCapituloYEmision(Long tipoEmision, String descripcion, Long tipoFuncional) {
        this.tipoEmision = tipoEmision;
        this.descripcion = descripcion;
        this.tipoFuncional = tipoFuncional;
    }

    public Long getTipoEmision() {
        return tipoEmision;
    }

    public void setTipoEmision(Long tipoEmision) {
        this.tipoEmision = tipoEmision;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Long getTipoFuncional() {
        return tipoFuncional;
    }

    public void setTipoFuncional(Long tipoFuncional) {
        this.tipoFuncional = tipoFuncional;
    }

    /**
     * Example: (11L, 3L) matches EMISION_SERIE and gives "tiposFuncionales.emision.serie"; (12L,
     * 1L) matches nothing, since CAPITULO has emission -1, and gives null. A null argument also
     * yields null, because equals on a non-null id returns false.
     */
    public static String getDescripcion(Long tipoFuncionalId, Long tipoEmisionId) {
        String desc = null;
        for (TipoCapituloYEmision tipo: TipoCapituloYEmision.values()) {
            if (tipo.getTipoEmision().equals(tipoEmisionId) && tipo.getTipoFuncional().equals(tipoFuncionalId)) {
                desc = tipo.getDescripcion();
                break;
            }
        }
        return desc;
    }
}
