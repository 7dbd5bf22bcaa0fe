package com.sylatix.educar.stubs.portal;

import com.sylatix.educar.apidomain.Constants;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in de la API del portal educ.ar: los metodos que llama el programa,
 * cada uno con la clave de su ruta en <code>apiURL.properties</code>. Reciben
 * el mapa <code>ud</code> del pedido y la URL base con la que se llamo, y
 * devuelven el JSON que lee el <code>*Result</code> correspondiente.
 */
public class Api {

	/** Un metodo de la API. */
	interface Metodo {
		JSONObject atender(JSONObject ud, String base) throws Exception;
	}

	static final long RECURSO_INEXISTENTE = 2;
	static final long YA_LE_GUSTA = 3;
	static final long COMENTARIO_VACIO = 5;

	private final Datos datos;
	private final Paquete paquete;
	private final Properties conf;
	/** login_token: usuario y vencimiento. */
	private final Map<String, Object[]> sesiones = new ConcurrentHashMap<String, Object[]>();
	/** token de descarga: id del recurso. */
	final Map<String, Long> descargas = new ConcurrentHashMap<String, Long>();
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
	JSONObject busquedaAvanzada(JSONObject ud, String base) {
		List<JSONObject> encontrados = datos.buscar(ud);
		int total = encontrados.size();
		int desde = Math.min(ud.optInt("offset", 0), total);
		int hasta = Math.min(desde + ud.optInt("limit", total), total);
		JSONArray campos = ud.optJSONArray("fields");
		JSONArray pagina = new JSONArray();
		for (JSONObject r : encontrados.subList(desde, hasta)) {
			JSONObject lite = datos.lite(r);
			if (campos != null) {
				JSONObject reducido = new JSONObject().put("rec_id", lite.get("rec_id"));
				for (Object campo : campos) {
					reducido.putOpt(campo.toString(), lite.opt(campo.toString()));
				}
				lite = reducido;
			}
			pagina.put(lite);
		}
		JSONObject respuesta = ok(total + " recursos encontrados").put("result", pagina);
		if ("true".equals(ud.optString("calculateAmounts"))) {
			respuesta.put("amounts", datos.cantidades(encontrados)).put("totalFound", total)
					.put("totalRecordsPagination", total);
		}
		return respuesta;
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

	/** El usuario del login_token si esta vigente y es el del pedido (usr_id); si no, null. */
	private String usuario(JSONObject ud) {
		Object[] sesion = sesiones.get(ud.optString("login_token"));
		if (sesion == null || (Long) sesion[1] < System.currentTimeMillis() || !sesion[0].equals(ud.optString("usr_id"))) {
			return null;
		}
		return (String) sesion[0];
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
		datos.descargado(id);
		return ok("Recurso offline").put("url_descarga", base + "/descargas/" + token + "/" + id + ".zip")
				.put("token", token).put("md5", DigestUtils.md5Hex(paquete.zip(r)));
	}

	/** Los recursos destacados, en su orden; la imagen es el icono mediano del recurso. */
	JSONObject destacados(JSONObject ud, String base) {
		JSONArray lista = new JSONArray();
		for (Long id : datos.destacados) {
			JSONObject r = datos.recursos.get(id);
			lista.put(new JSONObject().put("rec_id", id).put("titulo", r.getString("titulo"))
					.put("descripcion", r.getString("descripcion")).put("image_id", id + "/mediano.png").put("url", ""));
		}
		return ok("Destacados").put("recursos", lista);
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

	private JSONObject recurso(JSONObject ud) {
		Long id = Datos.id(ud, "rec_id");
		return id == null ? null : datos.recursos.get(id);
	}

	private static JSONObject ok(String mensaje) {
		return new JSONObject().put("codigo", 0).put("mensaje", mensaje);
	}

	private static JSONObject error(long codigo, String mensaje) {
		return new JSONObject().put("codigo", codigo).put("mensaje", mensaje);
	}

	private static JSONObject noAutenticado() {
		return error(Constants.USUARIO_NO_AUTENTICADO, "Usuario no autenticado");
	}

	private static JSONObject inexistente() {
		return error(RECURSO_INEXISTENTE, "El recurso no existe");
	}
}
