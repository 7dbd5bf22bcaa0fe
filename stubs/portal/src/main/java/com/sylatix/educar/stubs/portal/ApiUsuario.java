package com.sylatix.educar.stubs.portal;

import static com.sylatix.educar.stubs.portal.Api.INEXISTENTE;
import static com.sylatix.educar.stubs.portal.Api.error;
import static com.sylatix.educar.stubs.portal.Api.inexistente;
import static com.sylatix.educar.stubs.portal.Api.ok;

import com.sylatix.educar.apidomain.Constants;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in de la API del portal educ.ar: los metodos de lo propio de cada
 * usuario (sus votos, descargas y comentarios, sus notas, etiquetas personales
 * y portafolios). Todos piden la sesion del usuario del pedido, salvo el
 * listado de portafolios por id (el cliente no manda el login_token). Lo que
 * crean se guarda en {@link Datos} mientras corre.
 */
public class ApiUsuario {

	private final Api api;
	private final Datos datos;

	ApiUsuario(Api api, Datos datos) {
		this.api = api;
		this.datos = datos;
		Map<String, Api.Metodo> metodos = api.metodos;
		// votar y valorar: un voto por usuario, como "me gusta"
		metodos.put("urlVotar", api.autenticado(this::votar));
		metodos.put("valorarRecurso", api.autenticado(this::votar));
		metodos.put("urlDescargasUsuario", api.autenticado((ud, usuario) -> ok("Descargas de " + usuario)
				.put("recursos", datos.descargasDe(usuario))));
		metodos.put("urlUltimosComentariosDeUsuario", api.autenticado((ud, usuario) -> ok("Comentarios de " + usuario)
				.put("comentarios", datos.comentariosDe(usuario, ud.optInt("cantidad", Constants.MAX_MIS_COMENTARIOS)))));
		// notas
		metodos.put("urlObtenerNotasDeUsuario", api.autenticado((ud, usuario) -> ok("Notas de " + usuario)
				.put("notas", sinUsuario(datos.delUsuario(datos.notas, usuario)))));
		metodos.put("urlAgregarUnaNota", api.autenticado(this::notear));
		metodos.put("urlModificarUnaNota", api.autenticado(this::modificarNota));
		metodos.put("urlEliminarUnaNota",
				api.autenticado((ud, usuario) -> quitar(datos.notas, "nota_id", ud, usuario, "la nota")));
		// etiquetas personales
		metodos.put("urlEtiquetasUsuario", api.autenticado((ud, usuario) -> ok("Etiquetas de " + usuario)
				.put("etiquetas", sinUsuario(datos.delUsuario(datos.etiquetasUsuario, usuario), "id", "desc"))));
		metodos.put("urlCrearEtiqueta", api.autenticado((ud, usuario) -> ok("Etiqueta creada").put("etiqueta_id",
				datos.agregar(datos.etiquetasUsuario, "id", usuario, new JSONObject()
						.put("desc", ud.optString("etiqueta_descripcion")).put("recursos", new JSONArray())).get("id"))));
		metodos.put("urlModificarEtiqueta", api.autenticado(this::modificarEtiqueta));
		metodos.put("urlEliminarEtiqueta", api.autenticado(
				(ud, usuario) -> quitar(datos.etiquetasUsuario, "etiqueta_id", ud, usuario, "la etiqueta")));
		metodos.put("urlRecursosEtiqueta", api.autenticado(this::recursosEtiqueta));
		metodos.put("urlEtiquetarRecursos", api.autenticado((ud, usuario) -> cambiarRecursos(
				datos.propio(datos.etiquetasUsuario, usuario, Datos.id(ud, "etiqueta_id")), ud, true, "la etiqueta")));
		metodos.put("urlQuitarRecursoEtiqueta", api.autenticado((ud, usuario) -> cambiarRecursos(
				datos.propio(datos.etiquetasUsuario, usuario, Datos.id(ud, "etiqueta_id")), ud, false, "la etiqueta")));
		// portafolios (carpetas)
		metodos.put("urlObtenerPortafoliosDelUsuario", api.autenticado((ud, usuario) -> ok("Portafolios de " + usuario)
				.put("portafolios", sinUsuario(datos.delUsuario(datos.portafolios, usuario), "portafolio_id"))));
		metodos.put("urlObtenerPortafolioList", this::portafoliosPorId);
		metodos.put("urlObtenerPortafolio", api.autenticado(this::portafolio));
		metodos.put("urlCrearPortafolio", api.autenticado((ud, usuario) -> ok("Carpeta creada").put("portafolio_id",
				datos.agregar(datos.portafolios, "portafolio_id", usuario, new JSONObject()
						.put("portafolio_descripcion", ud.optString("portafolio_descripcion"))
						.put("recursos", new JSONArray())).get("portafolio_id"))));
		metodos.put("urlModificarPortafolio", api.autenticado(this::modificarPortafolio));
		metodos.put("urlBorrarPortafolio", api.autenticado(
				(ud, usuario) -> quitar(datos.portafolios, "portafolio_id", ud, usuario, "la carpeta")));
		metodos.put("urlAgregarRecursoAlPortafolio", api.autenticado((ud, usuario) -> cambiarRecursos(
				datos.propio(datos.portafolios, usuario, Datos.id(ud, "portafolio_id")), ud, true, "la carpeta")));
		metodos.put("urlQuitarRecursoAlPortafolio", api.autenticado((ud, usuario) -> cambiarRecursos(
				datos.propio(datos.portafolios, usuario, Datos.id(ud, "portafolio_id")), ud, false, "la carpeta")));
	}

	JSONObject votar(JSONObject ud, String usuario) {
		JSONObject r = api.recurso(ud);
		if (r == null) {
			return inexistente();
		}
		return datos.meGusta(r.getLong("id"), usuario) ? ok("Voto registrado")
				: error(Api.YA_LE_GUSTA, "Ya votó este recurso");
	}

	JSONObject notear(JSONObject ud, String usuario) {
		JSONObject r = api.recurso(ud);
		if (r == null) {
			return inexistente();
		}
		JSONObject nota = datos.agregar(datos.notas, "id", usuario, new JSONObject().put("rec_id", r.get("id"))
				.put("fecha", Datos.ahora()).put("cuerpo", ud.optString("nota_cuerpo")));
		return ok("Nota agregada").put("nota_id", nota.get("id"));
	}

	JSONObject modificarNota(JSONObject ud, String usuario) {
		JSONObject nota = datos.propio(datos.notas, usuario, Datos.id(ud, "nota_id"));
		if (nota == null) {
			return noExiste("la nota");
		}
		nota.put("cuerpo", ud.optString("nota_cuerpo")).put("fecha", Datos.ahora());
		return ok("Nota modificada");
	}

	JSONObject modificarEtiqueta(JSONObject ud, String usuario) {
		JSONObject etiqueta = datos.propio(datos.etiquetasUsuario, usuario, Datos.id(ud, "etiqueta_id"));
		if (etiqueta == null) {
			return noExiste("la etiqueta");
		}
		etiqueta.put("desc", ud.optString("etiqueta_descripcion"));
		return ok("Etiqueta modificada");
	}

	JSONObject recursosEtiqueta(JSONObject ud, String usuario) {
		JSONObject etiqueta = datos.propio(datos.etiquetasUsuario, usuario, Datos.id(ud, "etiqueta_id"));
		return etiqueta == null ? noExiste("la etiqueta")
				: ok("Recursos de la etiqueta").put("recursos", etiqueta.getJSONArray("recursos"));
	}

	/** Los portafolios pedidos (ids) que son del usuario usr_id, con sus recursos. */
	JSONObject portafoliosPorId(JSONObject ud, String base) {
		JSONArray lista = new JSONArray();
		for (Long id : Datos.ids(ud.optJSONArray("portafolios"))) {
			JSONObject portafolio = datos.propio(datos.portafolios, ud.optString("usr_id"), id);
			if (portafolio != null) {
				lista.put(sinUsuario(portafolio));
			}
		}
		return ok("Portafolios").put("portafolios", lista);
	}

	/** El portafolio pedido, sus datos en la respuesta misma. */
	JSONObject portafolio(JSONObject ud, String usuario) {
		JSONObject portafolio = datos.propio(datos.portafolios, usuario, Datos.id(ud, "portafolio_id"));
		if (portafolio == null) {
			return noExiste("la carpeta");
		}
		return sinUsuario(portafolio).put("codigo", 0).put("mensaje", "Carpeta");
	}

	JSONObject modificarPortafolio(JSONObject ud, String usuario) {
		JSONObject portafolio = datos.propio(datos.portafolios, usuario, Datos.id(ud, "portafolio_id"));
		if (portafolio == null) {
			return noExiste("la carpeta");
		}
		portafolio.put("portafolio_descripcion", ud.optString("portafolio_descripcion"));
		return ok("Carpeta modificada");
	}

	/** Borra el elemento del usuario (nota, etiqueta o portafolio) con el id de la clave dada. */
	private JSONObject quitar(Map<Long, JSONObject> elementos, String clave, JSONObject ud, String usuario, String que) {
		Long id = Datos.id(ud, clave);
		if (datos.propio(elementos, usuario, id) == null) {
			return noExiste(que);
		}
		datos.quitar(elementos, id);
		return ok("Se borró " + que);
	}

	/** Agrega o quita los recursos pedidos (que deben existir) de la lista del elemento. */
	private JSONObject cambiarRecursos(JSONObject elemento, JSONObject ud, boolean agregar, String que) {
		if (elemento == null) {
			return noExiste(que);
		}
		List<Long> pedidos = Datos.ids(ud.optJSONArray("recursos"));
		if (!datos.recursos.keySet().containsAll(pedidos)) {
			return inexistente();
		}
		Set<Long> recursos = new LinkedHashSet<Long>(Datos.ids(elemento.getJSONArray("recursos")));
		if (agregar) {
			recursos.addAll(pedidos);
		} else {
			recursos.removeAll(pedidos);
		}
		elemento.put("recursos", recursos);
		return ok((agregar ? "Se agregaron recursos a " : "Se quitaron recursos de ") + que);
	}

	/** Los elementos sin su usr_id (o solo con las claves dadas). */
	private static JSONArray sinUsuario(List<JSONObject> elementos, String... claves) {
		JSONArray lista = new JSONArray();
		for (JSONObject e : elementos) {
			lista.put(claves.length == 0 ? sinUsuario(e) : new JSONObject(e, claves));
		}
		return lista;
	}

	private static JSONObject sinUsuario(JSONObject e) {
		JSONObject copia = new JSONObject(e.toString());
		copia.remove("usr_id");
		return copia;
	}

	private static JSONObject noExiste(String que) {
		return error(INEXISTENTE, "No existe " + que);
	}
}
