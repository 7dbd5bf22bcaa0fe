package com.sylatix.educar.stubs.portal;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in de la API del portal educ.ar: el conjunto de datos (recursos, temas,
 * tipos educativos, etiquetas, usuarios) y lo que se guarda mientras corre
 * (comentarios, "me gusta", descargas). Arma los recursos en la forma JSON que
 * leen los resultados de <code>apidomain.api</code>.
 */
public class Datos {

	/** Claves del contenido cuyos valores son archivos del recurso. */
	private static final String[] CLAVES_ARCHIVO = { "file_id", "audio_id", "image_id", "image_preview_id",
			"image_icon_id" };

	private final JSONObject comunes;
	final Map<Long, JSONObject> recursos = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> temas = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> tipos = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> etiquetas = new HashMap<Long, JSONObject>();
	private final Map<String, String> claves = new HashMap<String, String>();
	final List<Long> destacados = new ArrayList<Long>();

	private final Map<Long, List<JSONObject>> comentarios = new HashMap<Long, List<JSONObject>>();
	private final Map<Long, Set<String>> meGusta = new HashMap<Long, Set<String>>();
	/** Descargas de cada recurso: las de los datos mas las de los pedidos offline. */
	private final Map<Long, Integer> descargas = new HashMap<Long, Integer>();
	private long ultimoComentario;

	public Datos(JSONObject fuente) {
		comunes = fuente.getJSONObject("comunes");
		indexar(fuente.getJSONArray("temas"), temas);
		indexar(fuente.getJSONArray("tiposEducativos"), tipos);
		indexar(fuente.getJSONArray("etiquetas"), etiquetas);
		for (Object u : fuente.getJSONArray("usuarios")) {
			claves.put(((JSONObject) u).getString("usuario"), ((JSONObject) u).getString("clave"));
		}
		for (Object id : fuente.getJSONArray("destacados")) {
			destacados.add(((Number) id).longValue());
		}
		// los recursos, del mas nuevo al mas viejo
		List<JSONObject> lista = new ArrayList<JSONObject>();
		for (Object r : fuente.getJSONArray("recursos")) {
			lista.add((JSONObject) r);
		}
		Collections.sort(lista, (a, b) -> b.getString("fecha").compareTo(a.getString("fecha")));
		for (JSONObject r : lista) {
			long id = r.getLong("id");
			recursos.put(id, r);
			comentarios.put(id, new ArrayList<JSONObject>());
			meGusta.put(id, new HashSet<String>());
			descargas.put(id, r.optInt("descargas"));
			JSONArray iniciales = r.optJSONArray("comentarios");
			for (int i = 0; iniciales != null && i < iniciales.length(); i++) {
				JSONObject c = iniciales.getJSONObject(i);
				comentar(id, c.getString("usr_id"), c.getString("cuerpo"), c.getString("fecha"));
			}
		}
	}

	private static void indexar(JSONArray lista, Map<Long, JSONObject> destino) {
		for (Object o : lista) {
			destino.put(((JSONObject) o).getLong("id"), (JSONObject) o);
		}
	}

	public boolean claveCorrecta(String usuario, String clave) {
		return clave != null && clave.equals(claves.get(usuario));
	}

	// ---- lo que se guarda mientras corre

	public synchronized void comentar(long recId, String usuario, String cuerpo, String fecha) {
		comentarios.get(recId).add(new JSONObject().put("id", ++ultimoComentario).put("rec_id", recId)
				.put("usr_id", usuario).put("fecha", fecha).put("cuerpo", cuerpo));
	}

	public void comentar(long recId, String usuario, String cuerpo) {
		comentar(recId, usuario, cuerpo, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
	}

	/** Los comentarios del recurso, del mas nuevo al mas viejo. */
	public synchronized JSONArray comentarios(long recId) {
		JSONArray lista = new JSONArray();
		List<JSONObject> propios = comentarios.get(recId);
		for (int i = propios.size() - 1; i >= 0; i--) {
			lista.put(propios.get(i));
		}
		return lista;
	}

	/** @return false si el usuario ya habia indicado que le gusta el recurso */
	public synchronized boolean meGusta(long recId, String usuario) {
		return meGusta.get(recId).add(usuario);
	}

	public synchronized boolean leGusta(long recId, String usuario) {
		return meGusta.containsKey(recId) && meGusta.get(recId).contains(usuario);
	}

	public synchronized void descargado(long recId) {
		descargas.put(recId, descargas.get(recId) + 1);
	}

	private synchronized int cantidadVotos(JSONObject r) {
		return r.optInt("votos") + meGusta.get(r.getLong("id")).size();
	}

	private synchronized int cantidadDescargas(long recId) {
		return descargas.get(recId);
	}

	private synchronized int cantidadComentarios(long recId) {
		return comentarios.get(recId).size();
	}

	// ---- busqueda

	/**
	 * Los recursos, del mas nuevo al mas viejo, que cumplen los filtros del
	 * pedido de busqueda avanzada: tema (o un subtema), tipo educativo,
	 * etiqueta, tipo funcional y las palabras en titulo, descripcion o autores.
	 */
	public List<JSONObject> buscar(JSONObject ud) {
		Long tema = id(ud, "tema_id");
		Long tipo = id(ud, "tip_rec_educativo_id");
		Long etiqueta = id(ud, "etiqueta_id");
		Long funcional = id(ud, "rec_tipo_funcional_id");
		String frase = "";
		for (String campo : new String[] { "rec_titulo", "rec_descripcion", "autor_descripcion" }) {
			frase = ud.optString(campo, frase);
		}
		List<JSONObject> encontrados = new ArrayList<JSONObject>();
		for (JSONObject r : recursos.values()) {
			if ((tema != null && !temasConPadres(r).contains(tema))
					|| (tipo != null && tipo != r.getLong("tipoEducativo"))
					|| (etiqueta != null && !ids(r.getJSONArray("etiquetas")).contains(etiqueta))
					|| (funcional != null && funcional != r.getLong("tipoFuncional"))) {
				continue;
			}
			StringBuilder texto = new StringBuilder();
			if (ud.has("rec_titulo")) {
				texto.append(r.getString("titulo")).append(' ');
			}
			if (ud.has("rec_descripcion")) {
				texto.append(r.getString("descripcion")).append(' ');
			}
			if (ud.has("autor_descripcion")) {
				for (Object a : (JSONArray) valor(r, "autores")) {
					texto.append(((JSONObject) a).getString("desc")).append(' ');
				}
			}
			boolean contiene = true;
			for (String palabra : normalizar(frase).split(" ")) {
				contiene &= normalizar(texto.toString()).contains(palabra);
			}
			if (contiene) {
				encontrados.add(r);
			}
		}
		return encontrados;
	}

	/** Cantidad de recursos por tema (contando los de sus subtemas) y por tipo educativo. */
	public JSONObject cantidades(List<JSONObject> encontrados) {
		JSONArray porTema = new JSONArray();
		for (Long tema : temas.keySet()) {
			porTema.put(new JSONObject().put("id", tema).put("cantidad", cantidadEnTema(encontrados, tema)));
		}
		JSONArray porTipo = new JSONArray();
		for (Long tipo : tipos.keySet()) {
			int cantidad = 0;
			for (JSONObject r : encontrados) {
				cantidad += r.getLong("tipoEducativo") == tipo ? 1 : 0;
			}
			porTipo.put(new JSONObject().put("id", tipo).put("cantidad", cantidad));
		}
		return new JSONObject().put("temas", porTema).put("tipos_recursos_educativos", porTipo)
				.put("extracurricular", new JSONArray());
	}

	public int cantidadEnTema(Iterable<JSONObject> lista, long tema) {
		int cantidad = 0;
		for (JSONObject r : lista) {
			cantidad += temasConPadres(r).contains(tema) ? 1 : 0;
		}
		return cantidad;
	}

	/** Los temas del recurso y todos sus padres. */
	private Set<Long> temasConPadres(JSONObject r) {
		Set<Long> resultado = new HashSet<Long>();
		for (Long id : ids(r.getJSONArray("temas"))) {
			for (JSONObject t = temas.get(id); t != null; t = temas.get(t.optLong("id_padre", -1))) {
				resultado.add(t.getLong("id"));
			}
		}
		return resultado;
	}

	// ---- formas JSON de un recurso

	/** El recurso "lite" de las busquedas y del listado por ids. */
	public JSONObject lite(JSONObject r) {
		long id = r.getLong("id");
		return new JSONObject().put("rec_id", id).put("rec_titulo", r.getString("titulo"))
				.put("rec_descripcion", r.getString("descripcion")).put("rec_small_icon_image_id", id + "/chico.png")
				.put("rec_medium_icon_image_id", id + "/mediano.png")
				.put("etiquetas", catalogo(etiquetas, r.getJSONArray("etiquetas")))
				.put("rec_tipo_funcional_id", r.getInt("tipoFuncional"))
				.put("tipo_rec_educativo", tipos.get(r.getLong("tipoEducativo"))).put("rec_fecha", r.getString("fecha"))
				.put("rec_cant_votos", cantidadVotos(r)).put("rec_cant_portafolios", 0)
				.put("rec_cant_descargas_offline", cantidadDescargas(id))
				.put("rec_cant_comentarios", cantidadComentarios(id)).put("rec_version", r.getLong("version"));
	}

	/** El recurso completo, con su contenido funcional. */
	public JSONObject full(JSONObject r) {
		long id = r.getLong("id");
		JSONArray idiomas = new JSONArray();
		for (Object i : (JSONArray) valor(r, "idiomas")) {
			idiomas.put(new JSONObject().put("id", ((JSONObject) i).get("id")).put("detalle", ((JSONObject) i).get("desc")));
		}
		JSONObject full = new JSONObject().put("rec_id", id).put("titulo", r.getString("titulo"))
				.put("descripcion", r.getString("descripcion")).put("derechos", valor(r, "derechos"))
				.put("fecha", r.getString("fecha")).put("rec_version", r.getLong("version"))
				.put("small_icon_image_id", id + "/chico.png").put("medium_icon_image_id", id + "/mediano.png")
				.put("tipo_rec_educativo", tipos.get(r.getLong("tipoEducativo"))).put("editor", valor(r, "editor"))
				.put("temas", catalogo(temas, r.getJSONArray("temas")))
				.put("etiquetas", catalogo(etiquetas, r.getJSONArray("etiquetas"))).put("idiomas", idiomas)
				.put("cant_votos", cantidadVotos(r)).put("cant_comentarios", cantidadComentarios(id))
				.put("cant_descargas_offline", cantidadDescargas(id))
				.put("tipo_funcional", new JSONObject().put("id", r.getInt("tipoFuncional")).put("data", contenido(r)));
		for (String clave : new String[] { "autores", "contribuyentes", "audiencias", "modalidades",
				"alcances_geograficos", "alcances_temporales" }) {
			full.put(clave, valor(r, clave));
		}
		return full;
	}

	/**
	 * Los datos del contenido funcional del recurso: los archivos, relativos a
	 * la carpeta del repositorio (<code>id/nombre</code>); el descargable con
	 * su tamano; los items de una coleccion con los datos de sus recursos.
	 */
	public JSONObject contenido(JSONObject r) {
		long id = r.getLong("id");
		JSONObject data = (JSONObject) copiar(r.getJSONObject("contenido"), id + "/", null);
		if (data.has("filename")) {
			data.put("filesize", Paquete.archivo(r, data.getString("filename")).length);
		}
		if (data.has("categorias")) {
			JSONArray destacadosColeccion = new JSONArray();
			for (int i = 0; i < data.getJSONArray("items").length(); i++) {
				JSONObject item = data.getJSONArray("items").getJSONObject(i);
				JSONObject otro = recursos.get(item.getLong("rec_id"));
				item.put("id", i + 1).put("titulo", otro.getString("titulo"))
						.put("descripcion", otro.getString("descripcion"))
						.put("small_icon_image_id", otro.getLong("id") + "/chico.png")
						.put("medium_icon_image_id", otro.getLong("id") + "/mediano.png");
				if (item.optBoolean("destacado")) {
					destacadosColeccion.put(new JSONObject().put("rec_id", item.get("rec_id")).put("orden", item.get("orden")));
				}
			}
			data.put("destacados", destacadosColeccion);
		}
		return data;
	}

	/**
	 * Copia el valor agregando el prefijo a los archivos (claves
	 * {@link #CLAVES_ARCHIVO}); si se da un conjunto, junta en el sus nombres.
	 */
	static Object copiar(Object valor, String prefijo, Set<String> archivos) {
		if (valor instanceof JSONArray) {
			JSONArray copia = new JSONArray();
			for (Object o : (JSONArray) valor) {
				copia.put(copiar(o, prefijo, archivos));
			}
			return copia;
		}
		if (!(valor instanceof JSONObject)) {
			return valor;
		}
		JSONObject original = (JSONObject) valor;
		JSONObject copia = new JSONObject();
		for (String clave : original.keySet()) {
			Object v = original.get(clave);
			if (v instanceof String && java.util.Arrays.asList(CLAVES_ARCHIVO).contains(clave)) {
				if (archivos != null) {
					archivos.add((String) v);
				}
				v = prefijo + v;
			}
			copia.put(clave, copiar(v, prefijo, archivos));
		}
		return copia;
	}

	/** Un valor del recurso o, si no lo tiene, el comun a todos. */
	Object valor(JSONObject r, String clave) {
		return r.has(clave) ? r.get(clave) : comunes.get(clave);
	}

	/** Los elementos del catalogo ({id, desc[, id_padre]}) con esos ids. */
	JSONArray catalogo(Map<Long, JSONObject> catalogo, JSONArray ids) {
		JSONArray lista = new JSONArray();
		for (Long id : ids(ids)) {
			JSONObject e = catalogo.get(id);
			JSONObject copia = new JSONObject().put("id", id).put("desc", e.getString("desc"));
			if (catalogo == temas) {
				copia.put("id_padre", e.has("id_padre") ? e.get("id_padre") : JSONObject.NULL);
			}
			lista.put(copia);
		}
		return lista;
	}

	static List<Long> ids(JSONArray lista) {
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; lista != null && i < lista.length(); i++) {
			ids.add(lista.getLong(i));
		}
		return ids;
	}

	/** Un id del pedido, numero o texto; null si no esta. */
	static Long id(JSONObject ud, String clave) {
		Object v = ud.opt(clave);
		return v == null || JSONObject.NULL.equals(v) || v.toString().isEmpty() ? null : Long.valueOf(v.toString());
	}

	private static String normalizar(String texto) {
		return Normalizer.normalize(texto.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").trim();
	}
}
