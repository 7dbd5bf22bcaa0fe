/*
 * Reads the item list of a resource collection. For each coleccion_item child it takes the numeric
 * attributes and hands the item's first child to ColeccionRecursosItemParser. It then reads the
 * second child, a coleccion_item_tipo_funcional element, into the content class picked by that
 * element's id from the inherited map. One item parser serves the whole list.
 */
package com.sylatix.educar.desktop.xml;

import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.util.ArrayList;

public class ColeccionContenidoConverter extends AbstractContenidoConverter {

  @SuppressWarnings("unchecked")
  @Override
  public ArrayList<ColeccionRecursosItem> unmarshal(
      HierarchicalStreamReader reader, UnmarshallingContext context) {

    ArrayList<ColeccionRecursosItem> lista = new ArrayList<ColeccionRecursosItem>();
    ColeccionRecursosItemParser itemParser = new ColeccionRecursosItemParser();

    while (reader.hasMoreChildren()) {
      reader.moveDown();

      if ("coleccion_item".equals(reader.getNodeName())) {

        ColeccionRecursosItem item = new ColeccionRecursosItem();
        // Long.parseLong throws NumberFormatException if an attribute is absent or not a whole
        // number, which aborts the whole list.
        item.setRecursoId(Long.parseLong(reader.getAttribute("rec_id")));
        item.setCategoria(Long.parseLong(reader.getAttribute("categoria_id")));
        item.setOrden(Long.parseLong(reader.getAttribute("orden")));
        // parseBoolean yields false for anything but "true" in any case, including a missing
        // attribute.
        item.setDestacado(Boolean.parseBoolean(reader
            .getAttribute("destacado")));

        reader.moveDown();
        itemParser.parse(reader, item);
        reader.moveUp();

        reader.moveDown();
        // An item whose second child has another name is dropped rather than added.
        if ("coleccion_item_tipo_funcional".equals(reader.getNodeName())) {
          String idTipo = reader.getAttribute("id");
          reader.moveDown();
          item.setContenidofuncional((ContenidoFuncional) context
              .convertAnother(null, domainClasses.get(idTipo)));

          lista.add(item);
          reader.moveUp();
        }
        reader.moveUp();
      }
      // Children not named coleccion_item are skipped by this paired moveDown and moveUp.
      reader.moveUp();
    }

    return lista;
  }
}
