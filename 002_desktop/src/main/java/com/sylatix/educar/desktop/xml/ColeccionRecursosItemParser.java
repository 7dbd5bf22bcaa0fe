package com.sylatix.educar.desktop.xml;

import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

/**
 * Lee los datos del recurso de un item de coleccion (titulo, descripcion e
 * iconos), sean atributos o elementos del nodo actual. Los nombres son los
 * del info.xml del recurso (small_icon, medium_icon) o los del portal
 * (desc, small_icon_image_id, medium_icon_image_id).
 */
public class ColeccionRecursosItemParser {

  public void parse(HierarchicalStreamReader reader, ColeccionRecursosItem item) {
    for (int i = 0; i < reader.getAttributeCount(); i++) {
      asignar(item, reader.getAttributeName(i), reader.getAttribute(i));
    }
    while (reader.hasMoreChildren()) {
      reader.moveDown();
      asignar(item, reader.getNodeName(), reader.getValue());
      reader.moveUp();
    }
  }

  private void asignar(ColeccionRecursosItem item, String nombre, String valor) {
    if ("titulo".equals(nombre)) {
      item.setTitulo(valor);
    } else if ("descripcion".equals(nombre) || "desc".equals(nombre)) {
      item.setDescripcion(valor);
    } else if ("small_icon".equals(nombre) || "small_icon_image_id".equals(nombre)) {
      item.setIconoChico(valor);
    } else if ("medium_icon".equals(nombre) || "medium_icon_image_id".equals(nombre)) {
      item.setIconoMediano(valor);
    }
  }
}
