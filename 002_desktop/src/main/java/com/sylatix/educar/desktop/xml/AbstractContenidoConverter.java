/*
 * Shared base for the XStream converters that read a resource's content. It holds the lookup from
 * the numeric type code found in the XML to the domain class that code's content is read into, and
 * it refuses to write XML. ContenidoConverter and ColeccionContenidoConverter read the code from
 * an id attribute and pass the matching class to XStream.
 */
package com.sylatix.educar.desktop.xml;

import com.sylatix.educar.apidomain.domain.ContenidoArticulo;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoEnlace;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractContenidoConverter implements Converter {

  /**
   * Keys are the id attribute text compared as strings, so "01" does not match "1", and a code
   * with no entry makes get return null.
   */
  protected Map<String, Class<?>> domainClasses = new HashMap<String, Class<?>>();

  public AbstractContenidoConverter() {
    domainClasses.put("1", ContenidoUnidadHtml.class);
    domainClasses.put("2", ContenidoVideo.class);
    domainClasses.put("4", ContenidoDescargable.class);
    domainClasses.put("5", ContenidoSimple.class);
    domainClasses.put("6", ContenidoColeccionRecursos.class);
    domainClasses.put("7", ContenidoFlash.class);
    domainClasses.put("8", ContenidoPodcast.class);
    domainClasses.put("9", ContenidoEnlace.class);
    domainClasses.put("10", ContenidoArticulo.class);
    domainClasses.put("13", ContenidoGaleriaImagenes.class);
  }

  public void marshal(Object source, HierarchicalStreamWriter writer,
      MarshallingContext context) {
    // Writing is unsupported, so any marshal call fails.
    throw new RuntimeException("Only for unmarshall");
  }

  /**
   * Accepts every type, so these converters are attached only to specific fields in RecursoParser.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public boolean canConvert(Class type) {
    return true;
  }

}
