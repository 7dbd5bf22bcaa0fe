package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Tema;

/**
 * TemaAmountCounter can return a {@link com.sylatix.educar.apidomain.domain.Tema} with the amount of resources.
 *
 * 
 */
public class TemaAmountCounter extends SpecificAmountCounter {

    public TemaAmountCounter() {}

    public TemaAmountCounter(Long temaId, Long cantidad) {
        this.count = cantidad;
        this.id = temaId;
    }

    /**
     * Obtiene el Tema correspondiente al id del contador
     * @return un tema
     */
    public Tema getTema() {
        // Looks up the theme in the global list. Returns null if no theme has this id.
        return TemaRepository.getTema(getId());
    }
}
