/*
 * Turns an info.xml stream into a Clase with its Archivo and Recurso sets. It uses one XStream
 * instance, configured once in the constructor and reused by every parse call.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.utils.MiClaseDomDriver;
import com.sylatix.educar.desktop.busquedalocal.utils.RecursoConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;

/**
 * Lee el info.xml de una clase exportada por MiClaseExporter: la clase con
 * sus archivos (titulo, descripcion y direccion) y sus recursos (id, titulo y
 * version).
 */
public class MiClaseParser {

	private XStream xstream = new XStream(new MiClaseDomDriver("UTF-8"));

	public MiClaseParser() {
		xstream.registerConverter(new RecursoConverter());

		xstream.alias("clase", Clase.class);
		xstream.alias("archivo", Archivo.class);
		xstream.alias("recurso", Recurso.class);

		// The file attribute fills the direccion field. The titulo, descripcion and direccion
		// fields of an archivo are read from attributes, not from child elements.
		xstream.aliasAttribute("file", "direccion");
		xstream.useAttributeFor(Archivo.class, "titulo");
		xstream.useAttributeFor(Archivo.class, "descripcion");
		xstream.useAttributeFor(Archivo.class, "direccion");

		// First denies every type, then allows only nulls, primitives, String, the three domain
		// classes and any Collection, so the XML cannot name other classes to build.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, Clase.class, Archivo.class, Recurso.class });
		xstream.allowTypeHierarchy(Collection.class);
	}

	public Clase parse(InputStream in) {
		Clase clase = (Clase) xstream.fromXML(in);
		// XStream skips field initializers, so an XML with no archivos or recursos element yields
		// null sets; these are replaced with empty ones.
		if (clase.getArchivos() == null) {
			clase.setArchivos(new HashSet<Archivo>());
		}
		if (clase.getRecursos() == null) {
			clase.setRecursos(new HashSet<Recurso>());
		}
		return clase;
	}
}
