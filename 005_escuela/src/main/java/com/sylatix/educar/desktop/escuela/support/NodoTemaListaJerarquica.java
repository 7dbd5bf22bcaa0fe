/*
 * Holds one Tema and the list of its child nodes, and re-sorts the children by description each
 * time one is added. Nodes are compared by description, so roots and children are ordered the same
 * way.
 */
package com.sylatix.educar.desktop.escuela.support;

import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clase helper para la generacion de la lista de Temas dentro de una escuela.
 * Esta lista tiene forma de arbol. 
 * 
 */

public class NodoTemaListaJerarquica implements Comparable {

  private Tema tema;
  private List<NodoTemaListaJerarquica> temasHijos;

  public NodoTemaListaJerarquica(Tema cTema, ArrayList<NodoTemaListaJerarquica> cLista) {

    this.tema = cTema;
    this.temasHijos = cLista;
  }

  public void addHijo(NodoTemaListaJerarquica cNodoHijo) {

    getTemasHijos().add(cNodoHijo);

    Collections.sort(this.temasHijos);
  }

  public Tema getTema() {
    return tema;
  }

  public void setTema(Tema tema) {
    this.tema = tema;
  }

  public List<NodoTemaListaJerarquica> getTemasHijos() {
    return temasHijos;
  }

  public void setTemasHijos(List<NodoTemaListaJerarquica> temasHijos) {
    this.temasHijos = temasHijos;
  }

  public int compareTo(Object otroNodo) {

    // Ordering follows the natural String order of the Tema descriptions, so a null description
    // throws, and two equal descriptions compare as equal.
    return this.getTema().getDescripcion().compareTo(
        ((NodoTemaListaJerarquica) otroNodo).getTema().getDescripcion());
  }

}
