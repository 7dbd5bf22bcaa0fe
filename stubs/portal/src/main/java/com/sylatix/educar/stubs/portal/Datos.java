package com.sylatix.educar.stubs.portal;

import java.text.Normalizer;
import java.text.ParseException;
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
 * tipos educativos, etiquetas, usuarios, canales, bloques del sitio, catalogos,
 * lotes del replicador) y lo que se guarda mientras corre (comentarios, votos y
 * "me gusta", descargas, notas, etiquetas y portafolios de los usuarios). Arma
 * los recursos en la forma JSON que leen los resultados de <code>apidomain.api</code>.
 * <p>
 * Los canales son un arbol de temas aparte (los de id_padre nulo son los
 * canales); los recursos con <code>temasCanal</code> y <code>tipoEmision</code>
 * son los videos de los canales.
 */
public class Datos {

	/** Claves del contenido cuyos valores son archivos del recurso. */
	private static final String[] CLAVES_ARCHIVO = { "file_id", "audio_id", "image_id", "image_preview_id",
			"image_icon_id" };

	private final JSONObject comunes;
	final Map<Long, JSONObject> recursos = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> temas = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> tipos = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> etiquetas = new LinkedHashMap<Long, JSONObject>();
	final Map<String, JSONObject> usuarios = new HashMap<String, JSONObject>();
	final List<Long> destacados = new ArrayList<Long>();
	final Map<Long, JSONObject> canales = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> tiposEmision = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> bloques = new LinkedHashMap<Long, JSONObject>();
	/** Idiomas, modalidades, formatos y extracurriculares: listas de {id, desc}. */
	final JSONObject catalogos;
	/** Versiones de los lotes de destacados y sugeridos, y los recursos sugeridos. */
	final JSONObject lotes;

	private final Map<Long, List<JSONObject>> comentarios = new HashMap<Long, List<JSONObject>>();
	private final Map<Long, JSONObject> comentariosPorId = new LinkedHashMap<Long, JSONObject>();
	/** Los usuarios que votaron cada recurso ("me gusta", votar o valorar: un voto por usuario). */
	private final Map<Long, Set<String>> meGusta = new HashMap<Long, Set<String>>();
	/** Descargas de cada recurso: las de los datos mas las de los pedidos offline. */
	private final Map<Long, Integer> descargas = new HashMap<Long, Integer>();
	/** Las descargas offline de cada usuario, de la mas nueva a la mas vieja. */
	private final Map<String, List<Long>> descargasDe = new HashMap<String, List<Long>>();
	/** Notas, etiquetas personales y portafolios de los usuarios, por id; cada uno con su usr_id. */
	final Map<Long, JSONObject> notas = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> etiquetasUsuario = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> portafolios = new LinkedHashMap<Long, JSONObject>();
	private long ultimoComentario;
	private long ultimoId;

	public Datos(JSONObject fuente) {
		comunes = fuente.getJSONObject("comunes");
		indexar(fuente.getJSONArray("temas"), temas);
		indexar(fuente.getJSONArray("tiposEducativos"), tipos);
		indexar(fuente.getJSONArray("etiquetas"), etiquetas);
		indexar(fuente.getJSONArray("canales"), canales);
		indexar(fuente.getJSONArray("tiposEmision"), tiposEmision);
		indexar(fuente.getJSONArray("bloques"), bloques);
		catalogos = fuente.getJSONObject("catalogos");
		lotes = fuente.getJSONObject("lotes");
		for (Object u : fuente.getJSONArray("usuarios")) {
			usuarios.put(((JSONObject) u).getString("usuario"), (JSONObject) u);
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
		return clave != null && usuarios.containsKey(usuario) && clave.equals(usuarios.get(usuario).getString("clave"));
	}

	// ---- lo que se guarda mientras corre

	public synchronized void comentar(long recId, String usuario, String cuerpo, String fecha) {
		JSONObject comentario = new JSONObject().put("id", ++ultimoComentario).put("rec_id", recId)
				.put("usr_id", usuario).put("fecha", fecha).put("cuerpo", cuerpo);
		comentarios.get(recId).add(comentario);
		comentariosPorId.put(ultimoComentario, comentario);
	}

	public void comentar(long recId, String usuario, String cuerpo) {
		comentar(recId, usuario, cuerpo, ahora());
	}

	static String ahora() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
	}

	/** Los ids de los ultimos comentarios del usuario, del mas nuevo al mas viejo. */
	public synchronized JSONArray comentariosDe(String usuario, int cantidad) {
		List<Long> ids = new ArrayList<Long>();
		for (JSONObject c : comentariosPorId.values()) {
			if (c.getString("usr_id").equals(usuario)) {
				ids.add(0, c.getLong("id"));
			}
		}
		return new JSONArray(ids.subList(0, Math.min(cantidad, ids.size())));
	}

	/** Los comentarios con esos ids. */
	public synchronized JSONArray comentarios(List<Long> ids) {
		JSONArray lista = new JSONArray();
		for (Long id : ids) {
			if (comentariosPorId.containsKey(id)) {
				lista.put(comentariosPorId.get(id));
			}
		}
		return lista;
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

	public synchronized void descargado(long recId, String usuario) {
		descargas.put(recId, descargas.get(recId) + 1);
		List<Long> propias = descargasDe.computeIfAbsent(usuario, u -> new ArrayList<Long>());
		propias.remove(Long.valueOf(recId));
		propias.add(0, recId);
	}

	public synchronized JSONArray descargasDe(String usuario) {
		return new JSONArray(descargasDe.getOrDefault(usuario, new ArrayList<Long>()));
	}

	synchronized int cantidadVotos(JSONObject r) {
		return r.optInt("votos") + meGusta.get(r.getLong("id")).size();
	}

	synchronized int cantidadDescargas(long recId) {
		return descargas.get(recId);
	}

	synchronized int cantidadComentarios(long recId) {
		return comentarios.get(recId).size();
	}

	/** Guarda un elemento nuevo del usuario (nota, etiqueta o portafolio) con el id siguiente en la clave dada. */
	public synchronized JSONObject agregar(Map<Long, JSONObject> elementos, String clave, String usuario, JSONObject e) {
		elementos.put(++ultimoId, e.put(clave, ultimoId).put("usr_id", usuario));
		return e;
	}

	/** El elemento de ese id si es del usuario; si no, null. */
	public synchronized JSONObject propio(Map<Long, JSONObject> elementos, String usuario, Long id) {
		JSONObject e = id == null ? null : elementos.get(id);
		return e != null && e.getString("usr_id").equals(usuario) ? e : null;
	}

	/** Los elementos del usuario, en el orden en que los creo. */
	public synchronized List<JSONObject> delUsuario(Map<Long, JSONObject> elementos, String usuario) {
		List<JSONObject> lista = new ArrayList<JSONObject>();
		for (JSONObject e : elementos.values()) {
			if (e.getString("usr_id").equals(usuario)) {
				lista.add(e);
			}
		}
		return lista;
	}

	public synchronized void quitar(Map<Long, JSONObject> elementos, Long id) {
		elementos.remove(id);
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

	/** Cantidad de videos del tema de canal (o de sus subtemas) con ese tipo de emision. */
	public int cantidadEnCanal(long tema, long emision) {
		int cantidad = 0;
		for (JSONObject r : recursos.values()) {
			cantidad += esVideo(r) && temasCanalConPadres(r).contains(tema) && r.getLong("tipoEmision") == emision ? 1 : 0;
		}
		return cantidad;
	}

	/** Un video es un recurso de un canal. */
	static boolean esVideo(JSONObject r) {
		return r.has("temasCanal");
	}

	/** Los temas del recurso y todos sus padres. */
	private Set<Long> temasConPadres(JSONObject r) {
		return conPadres(r.getJSONArray("temas"), temas);
	}

	/** Los temas de canal del video y todos sus padres. */
	Set<Long> temasCanalConPadres(JSONObject r) {
		return conPadres(r.getJSONArray("temasCanal"), canales);
	}

	private static Set<Long> conPadres(JSONArray ids, Map<Long, JSONObject> arbol) {
		Set<Long> resultado = new HashSet<Long>();
		for (Long id : ids(ids)) {
			for (JSONObject t = arbol.get(id); t != null; t = arbol.get(t.optLong("id_padre", -1))) {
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

	/** El recurso lite de los videos: la fecha sin hora (dd/MM/yyyy) y sus descargas. */
	public JSONObject liteVideo(JSONObject r) throws ParseException {
		String fecha = new SimpleDateFormat("dd/MM/yyyy")
				.format(new SimpleDateFormat("yyyy-MM-dd").parse(r.getString("fecha")));
		return lite(r).put("rec_fecha", fecha).put("rec_cant_descarga_video", cantidadDescargas(r.getLong("id")));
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
			if (catalogo == temas || catalogo == canales) {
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
