/*
 * Turns a flat list of Tema objects into a tree of NodoTemaListaJerarquica nodes and returns
 * either its roots or the children of one chosen root. Each Tema gets one node. A node whose Tema
 * has a parent is attached to the first node whose Tema equals that parent. Nodes without a parent
 * become roots, and the roots are sorted by description.
 */
package com.sylatix.educar.desktop.escuela.support;

import com.sylatix.educar.apidomain.domain.Tema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clase helper que construye una lista de temas en forma jerarquica (cada nivel con su/s hijo/s)
 * 
 */
public class ListaJerarquicaDeTemasHelper {

  private List<Tema> listaTemas;

  public ListaJerarquicaDeTemasHelper(List<Tema> lista) {
    this.listaTemas = lista;
  }

  public List<NodoTemaListaJerarquica> crearListaJerarquicaDeTemas(Long idNivelFiltro) {
    List<NodoTemaListaJerarquica> listaDeNodos = new ArrayList<NodoTemaListaJerarquica>();
    List<NodoTemaListaJerarquica> listaResultado = new ArrayList<NodoTemaListaJerarquica>();

    // Crear los nodos a partir de la lista recibida.
    for (Tema cTema : listaTemas) {
      NodoTemaListaJerarquica cNodo = new NodoTemaListaJerarquica(cTema, new ArrayList<NodoTemaListaJerarquica>());
      listaDeNodos.add(cNodo);
    }

    List<NodoTemaListaJerarquica> listaCompleta = obtenerListaOrdenadaJerarquicamente(listaDeNodos);

    // With a filter, the result is the already sorted children of the first root whose Tema id
    // equals it, and it is an empty list when no root matches. For example, filter 3 with roots of
    // ids 3 and 7 returns only the children of 3.
    if (idNivelFiltro != null) {// solo los hijos del nivel indicado
      for (NodoTemaListaJerarquica cNodoRaiz : listaCompleta) {
        if (idNivelFiltro.equals(cNodoRaiz.getTema().getId())) {
          listaResultado.addAll(cNodoRaiz.getTemasHijos());
          break;
        }
      }
    } else {// todos los temas raiz
      listaResultado.addAll(listaCompleta);
    }

    return listaResultado;
  }

  private List<NodoTemaListaJerarquica> obtenerListaOrdenadaJerarquicamente(List<NodoTemaListaJerarquica> cListaTemasEnJerarquia) {

    ArrayList<NodoTemaListaJerarquica> cNuevaListaOrdenada = new ArrayList<NodoTemaListaJerarquica>();

    for (NodoTemaListaJerarquica cNodo : cListaTemasEnJerarquia) {

      if (cNodo.getTema().getPadre() != null) {

        NodoTemaListaJerarquica cNodoPadre = buscarPadre(cNodo, cListaTemasEnJerarquia);

        // A node whose parent Tema is not in the list is dropped: it is neither attached to a
        // parent nor added as a root.
        if (cNodoPadre != null)
          cNodoPadre.addHijo(cNodo);

      } else {
        cNuevaListaOrdenada.add(cNodo);
      }
    }

    Collections.sort(cNuevaListaOrdenada);

    return cNuevaListaOrdenada;
  }

  private NodoTemaListaJerarquica buscarPadre(NodoTemaListaJerarquica cNodoHijo, List<NodoTemaListaJerarquica> cListaTemasEnJerarquia) {

    for (NodoTemaListaJerarquica cNodo : cListaTemasEnJerarquia) {

      if (cNodo.getTema().equals(cNodoHijo.getTema().getPadre())) {
        return cNodo;
      }
    }

    return null;
  }
}
