package com.sylatix.educar.desktop.escuela.support;

import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.Comparator;

/**
 * Ordena los tipos educativos alfabeticamente por su descripcion,
 * como se listan en la pagina.
 * 
 */
public class TipoEducativoComparator implements Comparator<TipoEducativo> {

  public int compare(TipoEducativo o1, TipoEducativo o2) {
    return o1.getDescripcion().compareTo(o2.getDescripcion());
  }

}
