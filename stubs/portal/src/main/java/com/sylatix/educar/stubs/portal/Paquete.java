/*
 * Builds the offline package of a resource as a zip: an id/info.xml made from the resource JSON
 * and the catalogs held by Datos, followed by the resource's files, with every entry stamped with
 * the resource date. The file names come from the two icons, the file keys found in the content by
 * Datos.copiar with an empty prefix, and the keys of the resource's archivos map. A name with no
 * text in archivos is served as one shared transparent 120x90 PNG if it ends in png, jpg, jpeg or
 * gif, and is left out of the zip otherwise. lote puts an index JSON and each resource's zip into
 * an outer zip whose entries get time 0. infoXml escapes text values and nests the functional
 * content by tipoFuncional, calling itself for the items of a collection; any type it does not
 * handle throws IllegalArgumentException.
 */
package com.sylatix.educar.stubs.portal;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in de la API del portal educ.ar: los archivos de los recursos y el zip
 * de un recurso offline (<code>id/info.xml</code>, en la forma que lee
 * <code>desktop.xml.RecursoParser</code>, mas los archivos del recurso). Los
 * nombres de archivo del info.xml son relativos a la carpeta del repositorio
 * (<code>id/nombre</code>).
 */
public class Paquete {

	/** Imagen en blanco con la que se sirven las imagenes de los datos. */
	private static final byte[] PNG = imagenEnBlanco();

	private final Datos datos;

	public Paquete(Datos datos) {
		this.datos = datos;
	}

	/**
	 * Un archivo del recurso: el texto que traen los datos o, si es una imagen,
	 * la imagen en blanco; null si no existe.
	 */
	static byte[] archivo(JSONObject r, String nombre) {
		JSONObject archivos = r.optJSONObject("archivos");
		if (archivos != null && archivos.has(nombre)) {
			return archivos.getString(nombre).getBytes(StandardCharsets.UTF_8);
		}
		return nombre.matches("(?i).+\\.(png|jpe?g|gif)") ? PNG : null;
	}

	/** El zip del recurso offline; sus entradas llevan la fecha del recurso, asi el md5 no cambia. */
	public byte[] zip(JSONObject r) throws IOException, ParseException {
		long id = r.getLong("id");
		long fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getString("fecha")).getTime();
		Set<String> nombres = new LinkedHashSet<String>();
		nombres.add("chico.png");
		nombres.add("mediano.png");
		Datos.copiar(r.getJSONObject("contenido"), "", nombres);
		if (r.has("archivos")) {
			nombres.addAll(r.getJSONObject("archivos").keySet());
		}
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(salida);
		agregar(zip, id + "/info.xml", infoXml(r).getBytes(StandardCharsets.UTF_8), fecha);
		for (String nombre : nombres) {
			byte[] contenido = archivo(r, nombre);
			if (contenido != null) {
				agregar(zip, id + "/" + nombre, contenido, fecha);
			}
		}
		zip.close();
		return salida.toByteArray();
	}

	/**
	 * Un lote del replicador: <code>nombre.json</code> con el indice y el zip
	 * offline de cada recurso (<code>id.zip</code>); entradas sin fecha, asi
	 * el md5 solo cambia si cambia el contenido.
	 */
	public byte[] lote(String nombre, JSONObject indice, Iterable<JSONObject> recursos) throws IOException, ParseException {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(salida);
		agregar(zip, nombre + ".json", indice.toString().getBytes(StandardCharsets.UTF_8), 0);
		for (JSONObject r : recursos) {
			agregar(zip, r.getLong("id") + ".zip", zip(r), 0);
		}
		zip.close();
		return salida.toByteArray();
	}

	private static void agregar(ZipOutputStream zip, String nombre, byte[] contenido, long fecha) throws IOException {
		ZipEntry entrada = new ZipEntry(nombre);
		entrada.setTime(fecha);
		zip.putNextEntry(entrada);
		zip.write(contenido);
		zip.closeEntry();
	}

	/** El info.xml del recurso; el tipo funcional va al final. */
	String infoXml(JSONObject r) throws ParseException {
		long id = r.getLong("id");
		String fecha = new SimpleDateFormat("dd/MM/yyyy")
				.format(new SimpleDateFormat("yyyy-MM-dd").parse(r.getString("fecha")));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<recurso>");
		xml.append(el("id", id)).append(el("titulo", r.getString("titulo")))
				.append(el("descripcion", r.getString("descripcion"))).append(el("derechos", datos.valor(r, "derechos")))
				.append(el("fecha", fecha)).append(el("version", r.get("version")))
				.append(el("small_icon", id + "/chico.png")).append(el("medium_icon", id + "/mediano.png"))
				.append(atributos("tipo_rec_educativo", datos.tipos.get(r.getLong("tipoEducativo"))))
				.append(atributos("editor", (JSONObject) datos.valor(r, "editor")));
		lista(xml, "temas", "tema", datos.catalogo(datos.temas, r.getJSONArray("temas")));
		lista(xml, "etiquetas", "etiqueta", datos.catalogo(datos.etiquetas, r.getJSONArray("etiquetas")));
		String[][] listas = { { "autores", "autor" }, { "contribuyentes", "contribuyente" },
				{ "audiencias", "audiencia" }, { "modalidades", "modalidad" }, { "idiomas", "idioma" },
				{ "alcances_geograficos", "alcance_geografico" }, { "alcances_temporales", "alcance_temporal" } };
		for (String[] l : listas) {
			lista(xml, l[0], l[1], (JSONArray) datos.valor(r, l[0]));
		}
		xml.append("<tipo_funcional id=\"").append(r.getInt("tipoFuncional")).append("\">")
				.append(contenidoXml(r)).append("</tipo_funcional>");
		return xml.append("</recurso>\n").toString();
	}

	/** El elemento del contenido funcional, con los nombres de campo del parser. */
	private String contenidoXml(JSONObject r) {
		JSONObject d = datos.contenido(r);
		StringBuilder x = new StringBuilder();
		switch (r.getInt("tipoFuncional")) {
		case 1:
			return nodo("unidadhtml", el("index_file", d.get("file_id")));
		case 2:
			return nodo("video", el("file", fileId(d, "descargable")) + el("streaming", fileId(d, "streaming"))
					+ el("audio_descripcion", fileId(d, "audio_description"))
					+ el("close_caption", fileId(d, "close_caption")));
		case 4:
			return nodo("descargable", el("file", d.get("file_id")) + el("filename", d.get("filename"))
					+ el("filesize", d.get("filesize")));
		case 5:
			return nodo("recursosimple", el("cuerpo", d.get("cuerpo")));
		case 6:
			for (Object o : d.getJSONArray("categorias")) {
				JSONObject c = (JSONObject) o;
				x.append("<coleccion_categoria id=\"").append(c.get("id")).append("\" desc=\"")
						.append(escapar(c.get("desc"))).append('"')
						.append(c.isNull("id_padre") ? "" : " id_padre=\"" + c.get("id_padre") + "\"").append("/>");
			}
			StringBuilder items = new StringBuilder();
			for (Object o : d.getJSONArray("items")) {
				JSONObject i = (JSONObject) o;
				JSONObject otro = datos.recursos.get(i.getLong("rec_id"));
				items.append("<coleccion_item rec_id=\"").append(i.get("rec_id")).append("\" categoria_id=\"")
						.append(i.get("categoria")).append("\" orden=\"").append(i.get("orden"))
						.append("\" destacado=\"").append(i.optBoolean("destacado")).append("\"><recurso titulo=\"")
						.append(escapar(i.get("titulo"))).append("\" descripcion=\"").append(escapar(i.get("descripcion")))
						.append("\" small_icon=\"").append(i.get("small_icon_image_id")).append("\" medium_icon=\"")
						.append(i.get("medium_icon_image_id")).append("\"/><coleccion_item_tipo_funcional id=\"")
						.append(otro.getInt("tipoFuncional")).append("\">").append(contenidoXml(otro))
						.append("</coleccion_item_tipo_funcional></coleccion_item>");
			}
			return nodo("coleccionderecursos", el("cuerpo", d.get("cuerpo")) + nodo("coleccion_categorias", x)
					+ nodo("coleccion_items", items));
		case 7:
			return nodo("flash", el("file", d.get("file_id")) + el("flash_vars", d.get("flash_vars"))
					+ el("width", d.get("width")) + el("height", d.get("height")));
		case 8:
			for (Object o : d.getJSONArray("items")) {
				JSONObject i = (JSONObject) o;
				x.append(nodo("i", el("titulo", i.get("titulo")) + el("descripcion", i.get("descripcion"))
						+ el("audio_id", i.get("audio_id"))));
			}
			return nodo("podcast", el("cuerpo", d.get("cuerpo")) + nodo("items", x));
		case 13:
			for (Object o : d.getJSONArray("items")) {
				JSONObject i = (JSONObject) o;
				x.append(nodo("galeriadeimagenes_item", el("titulo", i.get("titulo")) + el("descripcion", i.get("desc"))
						+ el("orden", i.get("orden")) + el("file", i.get("image_id"))
						+ el("preview", i.get("image_preview_id")) + el("icon", i.get("image_icon_id"))));
			}
			return nodo("galeriadeimagenes", el("cuerpo", d.get("cuerpo")) + nodo("galeriadeimagenes_items", x));
		default:
			throw new IllegalArgumentException("Tipo funcional sin info.xml: " + r.get("tipoFuncional"));
		}
	}

	private static Object fileId(JSONObject data, String clave) {
		return data.getJSONObject(clave).opt("file_id");
	}

	private static void lista(StringBuilder xml, String nombre, String elemento, JSONArray elementos) {
		xml.append('<').append(nombre).append('>');
		for (Object e : elementos) {
			xml.append(atributos(elemento, (JSONObject) e));
		}
		xml.append("</").append(nombre).append('>');
	}

	private static String atributos(String nombre, JSONObject e) {
		return "<" + nombre + " id=\"" + e.get("id") + "\" desc=\"" + escapar(e.get("desc")) + "\"/>";
	}

	/** Un elemento con el texto (escapado) del valor; nada si el valor es nulo. */
	private static String el(String nombre, Object valor) {
		return valor == null || JSONObject.NULL.equals(valor) ? "" : nodo(nombre, escapar(valor));
	}

	/** Un elemento con esos elementos hijos. */
	private static String nodo(String nombre, Object hijos) {
		return "<" + nombre + ">" + hijos + "</" + nombre + ">";
	}

	private static String escapar(Object texto) {
		return texto.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Una imagen PNG transparente. */
	private static byte[] imagenEnBlanco() {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		try {
			ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_ARGB), "png", salida);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return salida.toByteArray();
	}
}
