package com.sylatix.educar.stubs.portal;

import com.sylatix.educar.apidomain.Constants;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in de la API del portal educ.ar: los metodos que llama el programa,
 * cada uno con la clave de su ruta en <code>apiURL.properties</code>. Reciben
 * el mapa <code>ud</code> del pedido y la URL base con la que se llamo, y
 * devuelven el JSON que lee el <code>*Result</code> correspondiente. Los de lo
 * propio de cada usuario (votos, notas, etiquetas, portafolios) estan en
 * {@link ApiUsuario}.
 */
public class Api {

	/** Un metodo de la API. */
	interface Metodo {
		JSONObject atender(JSONObject ud, String base) throws Exception;
	}

	/** Un metodo de la API que pide la sesion del usuario del pedido (usr_id y login_token). */
	interface MetodoDeUsuario {
		JSONObject atender(JSONObject ud, String usuario) throws Exception;
	}

	static final long SIN_RESULTADOS = 1;
	static final long RECURSO_INEXISTENTE = 2;
	static final long YA_LE_GUSTA = 3;
	static final long COMENTARIO_VACIO = 5;
	static final long INEXISTENTE = 6;
	static final long LOG_VACIO = 7;

	private final Datos datos;
	private final Paquete paquete;
	private final Properties conf;
	/** login_token: usuario y vencimiento. */
	private final Map<String, Object[]> sesiones = new ConcurrentHashMap<String, Object[]>();
	/** token de descarga: id del recurso. */
	final Map<String, Long> descargas = new ConcurrentHashMap<String, Long>();
	/** token de descarga: zip de un lote del replicador. */
	final Map<String, byte[]> lotes = new ConcurrentHashMap<String, byte[]>();
	/** Los logs del replicador recibidos, por usuario. */
	private final Map<String, List<String>> logs = new ConcurrentHashMap<String, List<String>>();
	final Map<String, Metodo> metodos = new HashMap<String, Metodo>();

	public Api(Datos datos, Paquete paquete, Properties conf) {
		this.datos = datos;
		this.paquete = paquete;
		this.conf = conf;
		metodos.put("novedadesUrl", this::novedades);
		metodos.put("urlListarLite", this::listarLite);
		metodos.put("busquedaAvanzada", this::busquedaAvanzada);
		metodos.put("loginUrl", this::login);
		metodos.put("urlObtenerComentarios", this::comentarios);
		metodos.put("urlComentarRecurso", this::comentar);
		metodos.put("meGusta", this::meGusta);
		metodos.put("urlPuedeVotar", this::puedeVotar);
		metodos.put("urlSitioData", this::sitio);
		metodos.put("urlRecursoFull", this::recursoFull);
		metodos.put("urlObtenerRecursoOffline", this::recursoOffline);
		metodos.put("urlDestacados", this::destacados);
		metodos.put("urlTemas", this::temas);
		metodos.put("urlCantidadRecursosPorTema", this::cantidadesPorTema);
		metodos.put("urlListarTipoRecursosEducativos", this::tiposEducativos);
		// busquedas y listas
		metodos.put("busquedaSimple", this::busquedaSimple);
		metodos.put("busquedaAvanzadaVideos", this::busquedaVideos);
		metodos.put("urlMasDescargados", (ud, base) -> ordenados(r -> datos.cantidadDescargas(r.getLong("id")), true));
		metodos.put("urlMasVotados", (ud, base) -> ordenados(datos::cantidadVotos, true));
		metodos.put("urlRanking", (ud, base) -> ordenados(this::puntos, false));
		metodos.put("urlListarLiteVideos", this::listarLiteVideos);
		metodos.put("urlRecursoGetLite", this::recursoLite);
		metodos.put("urlComentariosList", (ud, base) -> ok("Comentarios")
				.put("comentarios", datos.comentarios(Datos.ids(ud.optJSONArray("comentarios")))));
		// el sitio
		metodos.put("urlBloquePorAlias", this::bloquePorAlias);
		metodos.put("urlDestacadosBloque", this::destacadosBloque);
		metodos.put("urlCanales", (ud, base) -> ok("Canales")
				.put("temas", datos.catalogo(datos.canales, new JSONArray(datos.canales.keySet()))));
		metodos.put("urlTemasCanalCantidades", this::temasCanalCantidades);
		metodos.put("urlNubeDeTags", this::nubeDeTags);
		for (String[] c : new String[][] { { "urlListarIdiomas", "idiomas" }, { "urlListarModalidades", "modalidades" },
				{ "urlListarFormatoRecursos", "formatos" }, { "urlListarExtracurriculares", "extracurriculares" } }) {
			metodos.put(c[0], (ud, base) -> ok("Catálogo de " + c[1]).put(c[1], datos.catalogos.getJSONArray(c[1])));
		}
		// la sesion
		metodos.put("urlChequearUsuarioLogueado",
				(ud, base) -> sesion(ud) == null ? noAutenticado() : ok("Sesión activa"));
		metodos.put("urlGetUsuarioData", this::datosUsuario);
		metodos.put("logoutUrl", (ud, base) -> sesiones.remove(ud.optString("login_token")) == null ? noAutenticado()
				: ok("Sesión cerrada"));
		// el replicador
		metodos.put("urlObtenerCatalogo", this::loteCatalogo);
		metodos.put("urlObtenerDestacados", this::loteDestacados);
		metodos.put("urlgetLoteSugeridos", this::loteSugeridos);
		metodos.put("urlgetVersionesServicios", autenticado((ud, usuario) -> ok("Versiones")
				.put("catalogo_version", versionCatalogo())
				.put("destacados_version", datos.lotes.getLong("versionDestacados"))
				.put("lote_sugeridos_version", datos.lotes.getLong("versionSugeridos"))));
		metodos.put("urlUploadLog", autenticado(this::subirLog));
		new ApiUsuario(this, datos);
	}

	/** Los ids de los recursos, del mas nuevo al mas viejo. */
	JSONObject novedades(JSONObject ud, String base) {
		return ok("Novedades").put("recursos", new JSONArray(datos.recursos.keySet()));
	}

	/** Los recursos lite de los ids pedidos. */
	JSONObject listarLite(JSONObject ud, String base) {
		JSONArray lista = new JSONArray();
		for (Long id : Datos.ids(ud.optJSONArray("recursos"))) {
			if (datos.recursos.containsKey(id)) {
				lista.put(datos.lite(datos.recursos.get(id)));
			}
		}
		return ok("Recursos").put("recursos", lista);
	}

	/** Filtra, pagina (offset, limit), deja los campos pedidos (fields) y cuenta por tema y tipo educativo. */
	JSONObject busquedaAvanzada(JSONObject ud, String base) throws Exception {
		List<JSONObject> encontrados = datos.buscar(ud);
		JSONObject respuesta = pagina(ud, encontrados, false);
		if ("true".equals(ud.optString("calculateAmounts"))) {
			respuesta.put("amounts", datos.cantidades(encontrados)).put("totalFound", encontrados.size());
		}
		return respuesta;
	}

	/** La pagina pedida (offset, limit) de los recursos lite (o lite de video) con los campos pedidos (fields). */
	private JSONObject pagina(JSONObject ud, List<JSONObject> encontrados, boolean videos) throws Exception {
		int total = encontrados.size();
		int desde = Math.min(ud.optInt("offset", 0), total);
		int hasta = Math.min(desde + ud.optInt("limit", total), total);
		JSONArray campos = ud.optJSONArray("fields");
		JSONArray pagina = new JSONArray();
		for (JSONObject r : encontrados.subList(desde, hasta)) {
			JSONObject lite = videos ? datos.liteVideo(r) : datos.lite(r);
			if (campos != null) {
				JSONObject reducido = new JSONObject().put("rec_id", lite.get("rec_id"));
				for (Object campo : campos) {
					reducido.putOpt(campo.toString(), lite.opt(campo.toString()));
				}
				lite = reducido;
			}
			pagina.put(lite);
		}
		return ok(total + " recursos encontrados").put("result", pagina).put("totalRecordsPagination", total);
	}

	/** Las palabras (search_string) en titulo, descripcion o autores; codigo 1 si no hay ninguno. */
	JSONObject busquedaSimple(JSONObject ud, String base) throws Exception {
		String palabras = ud.optString("search_string");
		List<JSONObject> encontrados = datos.buscar(
				ud.put("rec_titulo", palabras).put("rec_descripcion", palabras).put("autor_descripcion", palabras));
		return encontrados.isEmpty() ? error(SIN_RESULTADOS, "No se encontraron recursos") : pagina(ud, encontrados, false);
	}

	/**
	 * Los videos del tema de canal (tema_canal_id, o un subtema) y del tipo de
	 * emision pedidos con las palabras en titulo o descripcion; codigo 1 si no
	 * hay ninguno.
	 */
	JSONObject busquedaVideos(JSONObject ud, String base) throws Exception {
		String palabras = ud.optString("search_string");
		Long tema = Datos.id(ud, "tema_canal_id");
		Long emision = Datos.id(ud, "tipo_emision_id");
		List<JSONObject> videos = new ArrayList<JSONObject>();
		for (JSONObject r : datos.buscar(ud.put("rec_titulo", palabras).put("rec_descripcion", palabras))) {
			if (Datos.esVideo(r) && (tema == null || datos.temasCanalConPadres(r).contains(tema))
					&& (emision == null || emision == r.getLong("tipoEmision"))) {
				videos.add(r);
			}
		}
		return videos.isEmpty() ? error(SIN_RESULTADOS, "No se encontraron videos") : pagina(ud, videos, true);
	}

	/** Todos los recursos, de mayor a menor segun el criterio: como {"rec_id"} o solo los ids. */
	private JSONObject ordenados(ToIntFunction<JSONObject> criterio, boolean comoObjetos) {
		List<JSONObject> lista = new ArrayList<JSONObject>(datos.recursos.values());
		Collections.sort(lista, Comparator.comparingInt(criterio).reversed());
		JSONArray ids = new JSONArray();
		for (JSONObject r : lista) {
			ids.put(comoObjetos ? new JSONObject().put("rec_id", r.get("id")) : r.get("id"));
		}
		return ok("Recursos").put("recursos", ids);
	}

	/** Los puntos del ranking: votos, descargas y comentarios. */
	private int puntos(JSONObject r) {
		long id = r.getLong("id");
		return datos.cantidadVotos(r) + datos.cantidadDescargas(id) + datos.cantidadComentarios(id);
	}

	/** Los videos lite de los ids pedidos (los que no son videos no estan). */
	JSONObject listarLiteVideos(JSONObject ud, String base) throws Exception {
		JSONArray lista = new JSONArray();
		for (Long id : Datos.ids(ud.optJSONArray("recursos"))) {
			if (datos.recursos.containsKey(id) && Datos.esVideo(datos.recursos.get(id))) {
				lista.put(datos.liteVideo(datos.recursos.get(id)));
			}
		}
		return ok("Videos").put("recursos", lista);
	}

	JSONObject recursoLite(JSONObject ud, String base) {
		JSONObject r = recurso(ud);
		return r == null ? inexistente() : ok("Recurso").put("recurso", datos.lite(r));
	}

	JSONObject login(JSONObject ud, String base) {
		String usuario = ud.optString("usr_id", null);
		if (!datos.claveCorrecta(usuario, ud.optString("usr_pswd", null))) {
			return error(Constants.USUARIO_O_CONTRASENA_INCORRECTOS, "Usuario o contraseña incorrectos");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		long vence = System.currentTimeMillis() + Long.parseLong(conf.getProperty("minutosToken")) * 60000;
		sesiones.put(token, new Object[] { usuario, vence });
		return ok("Bienvenido " + usuario).put("login_token", token);
	}

	/** El usuario de la sesion del login_token si esta vigente; si no, null. */
	String sesion(JSONObject ud) {
		Object[] sesion = sesiones.get(ud.optString("login_token"));
		return sesion == null || (Long) sesion[1] < System.currentTimeMillis() ? null : (String) sesion[0];
	}

	/** El usuario del login_token si esta vigente y es el del pedido (usr_id); si no, null. */
	String usuario(JSONObject ud) {
		String usuario = sesion(ud);
		return usuario != null && usuario.equals(ud.optString("usr_id")) ? usuario : null;
	}

	/** El metodo, para el usuario del pedido si tiene sesion; si no, codigo de usuario no autenticado. */
	Metodo autenticado(MetodoDeUsuario metodo) {
		return (ud, base) -> {
			String usuario = usuario(ud);
			return usuario == null ? noAutenticado() : metodo.atender(ud, usuario);
		};
	}

	/** Los datos personales del usuario de la sesion del login_token. */
	JSONObject datosUsuario(JSONObject ud, String base) {
		String usuario = sesion(ud);
		if (usuario == null) {
			return noAutenticado();
		}
		JSONObject u = datos.usuarios.get(usuario);
		return ok("Datos de " + usuario).put("usr_id", usuario).put("usr_nombre", u.getString("nombre"))
				.put("usr_apellido", u.getString("apellido")).put("usr_sexo", u.getString("sexo"))
				.put("usr_fecha_nacimiento", u.getString("nacimiento"));
	}

	JSONObject comentarios(JSONObject ud, String base) {
		JSONObject r = recurso(ud);
		return r == null ? inexistente() : ok("Comentarios").put("comentarios", datos.comentarios(r.getLong("id")));
	}

	/** Guarda el comentario, que llega codificado como URL en UTF-8. */
	JSONObject comentar(JSONObject ud, String base) throws Exception {
		String usuario = usuario(ud);
		JSONObject r = recurso(ud);
		if (usuario == null || r == null) {
			return usuario == null ? noAutenticado() : inexistente();
		}
		String texto = URLDecoder.decode(ud.optString("comentario"), "UTF-8").trim();
		if (texto.isEmpty()) {
			return error(COMENTARIO_VACIO, "El comentario está vacío");
		}
		datos.comentar(r.getLong("id"), usuario, texto);
		return ok("Comentario registrado");
	}

	JSONObject meGusta(JSONObject ud, String base) {
		String usuario = usuario(ud);
		JSONObject r = recurso(ud);
		if (usuario == null || r == null) {
			return usuario == null ? noAutenticado() : inexistente();
		}
		return datos.meGusta(r.getLong("id"), usuario) ? ok("Me gusta registrado")
				: error(YA_LE_GUSTA, "Ya indicó que le gusta este recurso");
	}

	/** De los recursos pedidos, los que el usuario ya voto ("me gusta"). */
	JSONObject puedeVotar(JSONObject ud, String base) {
		String usuario = usuario(ud);
		if (usuario == null) {
			return noAutenticado();
		}
		JSONArray votados = new JSONArray();
		for (Long id : Datos.ids(ud.optJSONArray("recursos"))) {
			if (datos.leGusta(id, usuario)) {
				votados.put(String.valueOf(id));
			}
		}
		return ok("Puede votar los demas").put("recursos_ya_votados", votados);
	}

	/** La version del programa que publica el portal y donde descargarlo. */
	JSONObject sitio(JSONObject ud, String base) {
		return ok("Sitio").put("sitio", new JSONObject().put("version", conf.getProperty("version")).put("url", base));
	}

	JSONObject recursoFull(JSONObject ud, String base) {
		JSONObject r = recurso(ud);
		return r == null ? inexistente() : ok("Recurso").put("recurso", datos.full(r));
	}

	/** La URL de descarga del zip del recurso, con su token y su md5; cuenta la descarga. */
	JSONObject recursoOffline(JSONObject ud, String base) throws Exception {
		String usuario = usuario(ud);
		JSONObject r = recurso(ud);
		if (usuario == null || r == null) {
			return usuario == null ? noAutenticado() : inexistente();
		}
		long id = r.getLong("id");
		String token = UUID.randomUUID().toString().replace("-", "");
		descargas.put(token, id);
		datos.descargado(id, usuario);
		return ok("Recurso offline").put("url_descarga", base + "/descargas/" + token + "/" + id + ".zip")
				.put("token", token).put("md5", DigestUtils.md5Hex(paquete.zip(r)));
	}

	JSONObject destacados(JSONObject ud, String base) {
		return ok("Destacados").put("recursos", destacados(datos.destacados));
	}

	/** Los recursos como destacados, en su orden; la imagen es el icono mediano del recurso. */
	private JSONArray destacados(List<Long> ids) {
		JSONArray lista = new JSONArray();
		for (Long id : ids) {
			JSONObject r = datos.recursos.get(id);
			lista.put(new JSONObject().put("rec_id", id).put("titulo", r.getString("titulo"))
					.put("descripcion", r.getString("descripcion")).put("image_id", id + "/mediano.png").put("url", ""));
		}
		return lista;
	}

	/** El id (bloque_sitio_id) del bloque del sitio con el alias pedido. */
	JSONObject bloquePorAlias(JSONObject ud, String base) {
		for (JSONObject b : datos.bloques.values()) {
			if (b.getString("alias").equals(ud.optString("bloque_sitio_alias"))) {
				return ok("Bloque").put("bloque", new JSONObject().put("bloque_sitio_id", b.get("id")));
			}
		}
		return error(INEXISTENTE, "No hay un bloque con ese alias");
	}

	/** Los destacados del bloque del sitio pedido. */
	JSONObject destacadosBloque(JSONObject ud, String base) {
		JSONObject b = datos.bloques.get(Datos.id(ud, "bloque_sitio_id"));
		return b == null ? error(INEXISTENTE, "No existe el bloque")
				: ok("Destacados del bloque").put("destacados", destacados(Datos.ids(b.getJSONArray("recursos"))));
	}

	/** De cada tema de canal pedido (o de todos), cuantos videos tiene de cada tipo de emision. */
	JSONObject temasCanalCantidades(JSONObject ud, String base) {
		JSONArray pedidos = ud.optJSONArray("temas");
		JSONArray lista = new JSONArray();
		for (Long id : pedidos == null ? datos.canales.keySet() : Datos.ids(pedidos)) {
			if (!datos.canales.containsKey(id)) {
				continue;
			}
			JSONArray porEmision = new JSONArray();
			for (JSONObject e : datos.tiposEmision.values()) {
				porEmision.put(new JSONObject().put("id", e.get("id")).put("desc", e.get("desc"))
						.put("cantidad", datos.cantidadEnCanal(id, e.getLong("id"))));
			}
			lista.put(new JSONObject().put("id", id).put("desc", datos.canales.get(id).get("desc"))
					.put("tipos_emision", porEmision));
		}
		return ok("Cantidades por tema de canal").put("temas_canal", lista);
	}

	/** Las etiquetas que tienen recursos, con cuantos. */
	JSONObject nubeDeTags(JSONObject ud, String base) {
		JSONArray nube = new JSONArray();
		for (JSONObject e : datos.etiquetas.values()) {
			int cantidad = 0;
			for (JSONObject r : datos.recursos.values()) {
				cantidad += Datos.ids(r.getJSONArray("etiquetas")).contains(e.getLong("id")) ? 1 : 0;
			}
			if (cantidad > 0) {
				nube.put(new JSONObject().put("id", e.get("id")).put("desc", e.get("desc")).put("cantidad", cantidad));
			}
		}
		return ok("Nube de etiquetas").put("etiquetas", nube);
	}

	JSONObject temas(JSONObject ud, String base) {
		return ok("Temas").put("temas", datos.catalogo(datos.temas, new JSONArray(datos.temas.keySet())));
	}

	/** Cantidad de recursos de cada tema pedido (o de todos), contando sus subtemas. */
	JSONObject cantidadesPorTema(JSONObject ud, String base) {
		JSONArray pedidos = ud.optJSONArray("temas");
		JSONArray lista = new JSONArray();
		for (Long id : pedidos == null ? datos.temas.keySet() : Datos.ids(pedidos)) {
			lista.put(new JSONObject().put("id", id).put("cantidad", datos.cantidadEnTema(datos.recursos.values(), id)));
		}
		return ok("Cantidades por tema").put("temas", lista);
	}

	JSONObject tiposEducativos(JSONObject ud, String base) {
		return ok("Tipos educativos").put("tipos_recursos_educativos", new JSONArray(datos.tipos.values()));
	}

	// ---- el replicador: lotes que se descargan como zip, con su token y su md5

	/** El catalogo: todos los recursos lite, sin sus zips. */
	JSONObject loteCatalogo(JSONObject ud, String base) throws Exception {
		JSONArray lista = new JSONArray();
		for (JSONObject r : datos.recursos.values()) {
			lista.put(datos.lite(r));
		}
		return lote(ud, base, "catalogo", new JSONObject().put("version", versionCatalogo()).put("recursos", lista),
				new ArrayList<JSONObject>());
	}

	/** Los destacados del portal con el zip de cada recurso. */
	JSONObject loteDestacados(JSONObject ud, String base) throws Exception {
		return lote(ud, base, "destacados", new JSONObject().put("version", datos.lotes.getLong("versionDestacados"))
				.put("destacados", destacados(datos.destacados)), recursos(datos.destacados));
	}

	/** Los recursos sugeridos, lite y con su zip. */
	JSONObject loteSugeridos(JSONObject ud, String base) throws Exception {
		List<JSONObject> sugeridos = recursos(Datos.ids(datos.lotes.getJSONArray("sugeridos")));
		JSONArray lista = new JSONArray();
		for (JSONObject r : sugeridos) {
			lista.put(datos.lite(r));
		}
		return lote(ud, base, "sugeridos", new JSONObject().put("version", datos.lotes.getLong("versionSugeridos"))
				.put("recursos", lista), sugeridos);
	}

	private JSONObject lote(JSONObject ud, String base, String nombre, JSONObject indice, List<JSONObject> recursos)
			throws Exception {
		if (usuario(ud) == null) {
			return noAutenticado();
		}
		byte[] zip = paquete.lote(nombre, indice, recursos);
		String token = UUID.randomUUID().toString().replace("-", "");
		lotes.put(token, zip);
		return ok("Lote de " + nombre).put("url_descarga", base + "/descargas/" + token + "/" + nombre + ".zip")
				.put("token", token).put("md5", DigestUtils.md5Hex(zip));
	}

	/** La version del catalogo: la suma de las versiones de los recursos. */
	private long versionCatalogo() {
		long version = 0;
		for (JSONObject r : datos.recursos.values()) {
			version += r.getLong("version");
		}
		return version;
	}

	/** Guarda el log (campo "log") que sube el replicador del usuario. */
	JSONObject subirLog(JSONObject ud, String usuario) {
		if (ud.optString("log").trim().isEmpty()) {
			return error(LOG_VACIO, "El log está vacío");
		}
		List<String> suyos = logs.computeIfAbsent(usuario, u -> Collections.synchronizedList(new ArrayList<String>()));
		suyos.add(ud.getString("log"));
		return ok("Log " + suyos.size() + " de " + usuario + " recibido");
	}

	private List<JSONObject> recursos(List<Long> ids) {
		List<JSONObject> lista = new ArrayList<JSONObject>();
		for (Long id : ids) {
			lista.add(datos.recursos.get(id));
		}
		return lista;
	}

	JSONObject recurso(JSONObject ud) {
		Long id = Datos.id(ud, "rec_id");
		return id == null ? null : datos.recursos.get(id);
	}

	static JSONObject ok(String mensaje) {
		return new JSONObject().put("codigo", 0).put("mensaje", mensaje);
	}

	static JSONObject error(long codigo, String mensaje) {
		return new JSONObject().put("codigo", codigo).put("mensaje", mensaje);
	}

	static JSONObject noAutenticado() {
		return error(Constants.USUARIO_NO_AUTENTICADO, "Usuario no autenticado");
	}

	static JSONObject inexistente() {
		return error(RECURSO_INEXISTENTE, "El recurso no existe");
	}
}
