/*
 * XStream converter that writes a Recurso as attributes only (id, titulo and an optional version)
 * and reads the same attributes back into a new Recurso. canConvert uses exact class equality, so
 * subclasses are not matched.
 */
package com.sylatix.educar.desktop.busquedalocal.utils;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class RecursoConverter implements Converter {
	
	@Override
	public boolean canConvert(Class type) {
		return type.equals(Recurso.class);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		
		Recurso recurso = (Recurso) source;
		// Requires a non-null id. For example, id 42 with a null version produces only the id and
		// titulo attributes, with no version attribute.
		writer.addAttribute("id", recurso.getId().toString());
		writer.addAttribute("titulo", recurso.getTitulo());
		if (recurso.getVersion() != null) {
			writer.addAttribute("version", recurso.getVersion().toString());
		}
		
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {

		Recurso recurso = new Recurso();
		// A missing or non-numeric id attribute makes Long.valueOf throw NumberFormatException.
		recurso.setId(Long.valueOf(reader.getAttribute("id")));
		recurso.setTitulo(reader.getAttribute("titulo"));
		String version = reader.getAttribute("version");
		if (version != null) {
			recurso.setVersion(Long.valueOf(version));
		}
		return recurso;
	}
}
