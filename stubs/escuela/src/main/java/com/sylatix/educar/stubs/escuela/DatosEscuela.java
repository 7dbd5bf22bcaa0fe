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
import com.sylatix.educar.apidomain.domain.TipoArchivoDescargable;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.apidomain.domain.TipoVisualizacion;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hace las veces del servidor de la escuela (el replicador): el conjunto de
 * datos que sirve (<code>datos.json</code>: tipos educativos, temas y recursos
 * con sus archivos) y los objetos del dominio que se arman con el. Cada pedido
 * recibe objetos nuevos, asi el JSON de XStream no lleva referencias entre
 * ellos.
 */
class DatosEscuela {

	private final Map<Long, JSONObject> tipos = new LinkedHashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> temas = new LinkedHashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> recursos = new LinkedHashMap<Long, JSONObject>();

	DatosEscuela() throws IOException {
		JSONObject datos = new JSONObject(IOUtils.toString(
				DatosEscuela.class.getResourceAsStream("datos.json"), StandardCharsets.UTF_8));
		indexar(datos.getJSONArray("tiposEducativos"), tipos);
		indexar(datos.getJSONArray("temas"), temas);
		indexar(datos.getJSONArray("recursos"), recursos);
	}

	private static void indexar(JSONArray lista, Map<Long, JSONObject> indice) {
		for (int i = 0; i < lista.length(); i++) {
			indice.put(lista.getJSONObject(i).getLong("id"), lista.getJSONObject(i));
		}
	}

	/** @return los datos del recurso, o null si la escuela no lo tiene */
	JSONObject datosRecurso(Long id) {
		return recursos.get(id);
	}

	/**
	 * @return los recursos que cumplen los filtros dados (null es sin filtro),
	 *         del mas nuevo al mas viejo. La palabra se busca, sin distinguir
	 *         mayusculas ni acentos, en titulo, descripcion y etiquetas; el tema
	 *         incluye a sus temas hijos.
	 */
	List<JSONObject> buscar(String palabra, Long tema, Long etiqueta, Long tipoEducativo) {
		List<JSONObject> encontrados = new ArrayList<JSONObject>();
		for (JSONObject r : recursos.values()) {
			if ((palabra == null || texto(r).contains(normalizar(palabra)))
					&& (tema == null || temaIncluido(r, tema))
					&& (etiqueta == null || etiquetas(r).contains(etiqueta))
					&& (tipoEducativo == null || tipoEducativo == r.getLong("tipoEducativo"))) {
				encontrados.add(r);
			}
		}
		encontrados.sort((a, b) -> b.getString("fecha").compareTo(a.getString("fecha")));
		return encontrados;
	}

	private static String texto(JSONObject r) {
		StringBuilder texto = new StringBuilder(r.getString("titulo")).append(' ')
				.append(r.getString("descripcion"));
		JSONArray etiquetas = r.getJSONArray("etiquetas");
		for (int i = 0; i < etiquetas.length(); i++) {
			texto.append(' ').append(etiquetas.getJSONObject(i).getString("descripcion"));
		}
		return normalizar(texto.toString());
	}

	private static String normalizar(String texto) {
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
	}

	private boolean temaIncluido(JSONObject r, long buscado) {
		JSONArray temasRecurso = r.getJSONArray("temas");
		for (int i = 0; i < temasRecurso.length(); i++) {
			for (JSONObject t = temas.get(temasRecurso.getLong(i)); t != null; t = temas.get(t.optLong("padre"))) {
				if (t.getLong("id") == buscado) {
					return true;
				}
			}
		}
		return false;
	}

	private static Set<Long> etiquetas(JSONObject r) {
		Set<Long> ids = new HashSet<Long>();
		JSONArray etiquetas = r.getJSONArray("etiquetas");
		for (int i = 0; i < etiquetas.length(); i++) {
			ids.add(etiquetas.getJSONObject(i).getLong("id"));
		}
		return ids;
	}

	List<Tema> temas() {
		List<Tema> lista = new ArrayList<Tema>();
		for (Long id : temas.keySet()) {
			lista.add(tema(id));
		}
		return lista;
	}

	List<TipoEducativo> tiposEducativos() {
		List<TipoEducativo> lista = new ArrayList<TipoEducativo>();
		for (Long id : tipos.keySet()) {
			lista.add(tipoEducativo(id));
		}
		return lista;
	}

	Tema tema(long id) {
		JSONObject datos = temas.get(id);
		Tema tema = new Tema();
		tema.setId(id);
		tema.setDescripcion(datos.getString("descripcion"));
		tema.setNivel(datos.getInt("nivel"));
		if (datos.has("padre")) {
			tema.setPadre(tema(datos.getLong("padre")));
		}
		return tema;
	}

	TipoEducativo tipoEducativo(long id) {
		TipoEducativo tipo = new TipoEducativo();
		tipo.setId(id);
		tipo.setDescripcion(tipos.get(id).getString("descripcion"));
		return tipo;
	}

	/**
	 * Arma el recurso como lo informa la escuela: sus datos, tipo educativo,
	 * temas y etiquetas, y su contenido (con las rutas del zip).
	 */
	Recurso recurso(JSONObject r) {
		Recurso recurso = new Recurso();
		recurso.setId(r.getLong("id"));
		recurso.setTitulo(r.getString("titulo"));
		recurso.setDescripcion(r.getString("descripcion"));
		recurso.setFecha(fecha(r));
		recurso.setVersion(r.getLong("version"));
		recurso.setTipoEducativo(tipoEducativo(r.getLong("tipoEducativo")));
		recurso.setTemas(new HashSet<Tema>());
		JSONArray temasRecurso = r.getJSONArray("temas");
		for (int i = 0; i < temasRecurso.length(); i++) {
			recurso.getTemas().add(tema(temasRecurso.getLong(i)));
		}
		recurso.setEtiquetas(new HashSet<Etiqueta>());
		JSONArray etiquetas = r.getJSONArray("etiquetas");
		for (int i = 0; i < etiquetas.length(); i++) {
			Etiqueta etiqueta = new Etiqueta();
			etiqueta.setId(etiquetas.getJSONObject(i).getLong("id"));
			etiqueta.setDescripcion(etiquetas.getJSONObject(i).getString("descripcion"));
			recurso.getEtiquetas().add(etiqueta);
		}
		recurso.setContenido(contenido(r));
		return recurso;
	}

	static Date fecha(JSONObject r) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(r.getString("fecha"));
		} catch (ParseException e) {
			throw new IllegalStateException("Fecha invalida en datos.json: " + r.getString("fecha"), e);
		}
	}

	private static ContenidoFuncional contenido(JSONObject r) {
		JSONObject c = r.getJSONObject("contenido");
		String carpeta = r.getLong("id") + "/";
		switch (c.getInt("tipo")) {
		case 1:
			ContenidoUnidadHtml html = new ContenidoUnidadHtml();
			html.setIndexFile(carpeta + c.getString("indexFile"));
			TipoVisualizacion visualizacion = new TipoVisualizacion();
			visualizacion.setId(c.getJSONObject("tipoVisualizacion").getLong("id"));
			visualizacion.setDescripcion(c.getJSONObject("tipoVisualizacion").getString("descripcion"));
			html.setTipoVisualizacion(visualizacion);
			return html;
		case 2:
			ContenidoVideo video = new ContenidoVideo();
			video.setFile(carpeta + c.getString("file"));
			return video;
		case 4:
			ContenidoDescargable descargable = new ContenidoDescargable();
			descargable.setArchivo(carpeta + c.getString("archivo"));
			descargable.setNombreArchivo(c.getString("archivo"));
			descargable.setPesoArchivo((long) r.getJSONObject("archivos").getString(c.getString("archivo"))
					.getBytes(StandardCharsets.UTF_8).length);
			descargable.setInstrucciones(c.getString("instrucciones"));
			TipoArchivoDescargable tipoArchivo = new TipoArchivoDescargable();
			tipoArchivo.setId(c.getJSONObject("tipoArchivo").getLong("id"));
			tipoArchivo.setDescripcion(c.getJSONObject("tipoArchivo").getString("descripcion"));
			descargable.setTipoArchivo(tipoArchivo);
			return descargable;
		default:
			ContenidoSimple simple = new ContenidoSimple();
			simple.setCuerpo(c.getString("cuerpo"));
			simple.setArchivo(carpeta + c.getString("archivo"));
			return simple;
		}
	}
}
