package com.sylatix.educar.replicador.commons.converters;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;

public class JsonSerializer {
	/**
	 * Transforma un string json en la entidad java requerida
	 * 
	 * @param json
	 *            un string json
	 * @return un objeto con la referencia a la entidad
	 */
	public static Object fromJson(String json) {
		XStream xstream = new XStream(new JettisonMappedXmlDriver());
		// Default security must be set up before the wildcard, so that only types under
		// com.sylatix.educar and its subpackages can be built from the input.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "com.sylatix.educar.**" });
		return xstream.fromXML(json);

	}

	/**
	 * Transforma un objeto Java a un string en formato json
	 * 
	 * @param object
	 *            una entidad a serializar a formato json
	 * @return un string con el json resultado
	 */
	public static String toJson(Object object) {
		// Writing needs no type permissions, but fromJson reads the output back only if its
		// classes lie under com.sylatix.educar.
		XStream xstream = new XStream(new JettisonMappedXmlDriver());
		return xstream.toXML(object);
	}

}
