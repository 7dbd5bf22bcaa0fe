package com.sylatix.educar.desktop.xml;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * Convierte los numeros del info.xml: un valor vacio se lee como null y los
 * ceros a la izquierda no cambian la base (el converter de XStream usa
 * Long.decode, que lee "010" como octal).
 */
public class LongConverter extends AbstractSingleValueConverter {

  @SuppressWarnings("rawtypes")
  @Override
  public boolean canConvert(Class type) {
    return type.equals(Long.class) || type.equals(long.class);
  }

  @Override
  public Object fromString(String str) {
    if (str == null || str.trim().length() == 0) {
      return null;
    }
    return Long.valueOf(str.trim());
  }
}
