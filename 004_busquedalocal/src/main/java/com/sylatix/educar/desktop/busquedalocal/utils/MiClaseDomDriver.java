package com.sylatix.educar.desktop.busquedalocal.utils;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * DomDriver que escribe el info.xml de Mi clase en la codificacion dada y la
 * declara en el encabezado, para que el archivo se lea igual en cualquier
 * sistema.
 */
public class MiClaseDomDriver extends DomDriver {

	private final String encoding;

	public MiClaseDomDriver(String encoding) {
		super(encoding);
		this.encoding = encoding;
	}

	@Override
	public HierarchicalStreamWriter createWriter(OutputStream out) {
		try {
			Writer writer = new OutputStreamWriter(out, encoding);
			writer.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
			return createWriter(writer);
		} catch (IOException e) {
			throw new StreamException(e);
		}
	}
}
