// Hace las veces del servidor de la escuela (el replicador), que no se alcanza desde aca.
package com.sylatix.educar.stubs.escuela;

import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * Hace las veces del servidor de la escuela (el replicador): arma el zip que
 * descarga el escritorio, con <code>&lt;id&gt;/info.xml</code> (el XML que lee
 * <code>desktop.xml.RecursoParser</code>) y los archivos del recurso en
 * <code>&lt;id&gt;/</code>, como lo descomprime el importador.
 */
class PaqueteRecurso {

	private PaqueteRecurso() {
	}

	static byte[] zip(Recurso recurso, JSONObject archivos) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		agregar(zip, recurso.getId() + "/info.xml", infoXml(recurso));
		for (String nombre : archivos.keySet()) {
			agregar(zip, recurso.getId() + "/" + nombre, archivos.getString(nombre));
		}
		zip.close();
		return bytes.toByteArray();
	}

	private static void agregar(ZipOutputStream zip, String nombre, String texto) throws IOException {
		zip.putNextEntry(new ZipEntry(nombre));
		zip.write(texto.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}

	/**
	 * El descriptor del recurso. El contenido (<code>tipo_funcional</code>) va
	 * al final: el converter del parser no sube del elemento del contenido.
	 */
	static String infoXml(Recurso recurso) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<recurso>\n");
		elemento(xml, "id", recurso.getId());
		elemento(xml, "titulo", recurso.getTitulo());
		elemento(xml, "descripcion", recurso.getDescripcion());
		elemento(xml, "fecha", new SimpleDateFormat("dd/MM/yyyy").format(recurso.getFecha()));
		elemento(xml, "version", recurso.getVersion());
		vacio(xml, "tipo_rec_educativo", recurso.getTipoEducativo().getId(),
				recurso.getTipoEducativo().getDescripcion());
		xml.append("<temas>\n");
		for (Tema tema : recurso.getTemas()) {
			vacio(xml, "tema", tema.getId(), tema.getDescripcion());
		}
		xml.append("</temas>\n<etiquetas>\n");
		for (Etiqueta etiqueta : recurso.getEtiquetas()) {
			vacio(xml, "etiqueta", etiqueta.getId(), etiqueta.getDescripcion());
		}
		xml.append("</etiquetas>\n");
		contenido(xml, recurso.getContenido());
		return xml.append("</recurso>\n").toString();
	}

	private static void contenido(StringBuilder xml, ContenidoFuncional contenido) {
		if (contenido instanceof ContenidoUnidadHtml) {
			ContenidoUnidadHtml html = (ContenidoUnidadHtml) contenido;
			xml.append("<tipo_funcional id=\"1\">\n<unidadhtml>\n");
			elemento(xml, "index_file", html.getIndexFile());
			vacio(xml, "tipo_visualizacion", html.getTipoVisualizacion().getId(),
					html.getTipoVisualizacion().getDescripcion());
			xml.append("</unidadhtml>\n");
		} else if (contenido instanceof ContenidoVideo) {
			xml.append("<tipo_funcional id=\"2\">\n<video>\n");
			elemento(xml, "file", ((ContenidoVideo) contenido).getFile());
			xml.append("</video>\n");
		} else if (contenido instanceof ContenidoDescargable) {
			ContenidoDescargable descargable = (ContenidoDescargable) contenido;
			xml.append("<tipo_funcional id=\"4\">\n<descargable>\n");
			elemento(xml, "file", descargable.getArchivo());
			elemento(xml, "instrucciones", descargable.getInstrucciones());
			vacio(xml, "tipo", descargable.getTipoArchivo().getId(), descargable.getTipoArchivo().getDescripcion());
			xml.append("</descargable>\n");
		} else {
			ContenidoSimple simple = (ContenidoSimple) contenido;
			xml.append("<tipo_funcional id=\"5\">\n<recursosimple>\n");
			elemento(xml, "cuerpo", simple.getCuerpo());
			elemento(xml, "file", simple.getArchivo());
			xml.append("</recursosimple>\n");
		}
		xml.append("</tipo_funcional>\n");
	}

	private static void elemento(StringBuilder xml, String nombre, Object valor) {
		xml.append('<').append(nombre).append('>').append(escapar(String.valueOf(valor)))
				.append("</").append(nombre).append(">\n");
	}

	private static void vacio(StringBuilder xml, String nombre, Long id, String descripcion) {
		xml.append('<').append(nombre).append(" id=\"").append(id).append("\" desc=\"")
				.append(escapar(descripcion)).append("\"/>\n");
	}

	private static String escapar(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
