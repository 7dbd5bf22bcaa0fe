/*
 * Reads Recurso's contenido field, the tipo_funcional element: its id attribute picks the domain
 * class from the inherited map, and its single child element is read into that class.
 */
package com.sylatix.educar.desktop.xml;

import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

public class ContenidoConverter extends AbstractContenidoConverter {

  @Override
  public ContenidoFuncional unmarshal(HierarchicalStreamReader reader,
      UnmarshallingContext context) {

    String idTipo = reader.getAttribute("id");
    reader.moveDown();
    ContenidoFuncional contenido = (ContenidoFuncional) context.convertAnother(null, domainClasses
        .get(idTipo));
    reader.moveUp();
    return contenido;

  }
}
