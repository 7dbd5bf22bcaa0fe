// Hace las veces del servidor de la escuela (el replicador), que no se alcanza desde aca.
package com.sylatix.educar.stubs.escuela;

import com.sylatix.educar.apidomain.domain.Destacado;
import com.sylatix.educar.apidomain.domain.LoteDestacados;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.replicador.commons.converters.JsonSerializer;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaDeRecursos;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaGenerica;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaListaGenerica;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaRecurso;
import com.sylatix.educar.replicador.commons.domain.UrlEscuelaRepository;
import com.sylatix.educar.replicador.commons.support.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * Hace las veces del servidor de la escuela (el replicador) para probar el
 * escritorio sin el: responde en 127.0.0.1 las rutas de
 * <code>escuelaURL.properties</code> bajo {@link #CONTEXTO}, con el JSON de
 * <code>JsonSerializer</code> (consultas POST) o el zip de un recurso (descarga
 * GET), calculados con {@link DatosEscuela}. Los pedidos de recursos
 * (<code>solicitarRecurso</code>) se guardan en memoria.
 * <p>
 * Uso: <code>java -jar escuela-stub.jar &lt;puerto&gt;</code>. El escritorio
 * usa <code>baseUrl=http://127.0.0.1:&lt;puerto&gt;/replicador/</code> y, para
 * las descargas, <code>landingPage=/replicador</code>.
 */
public class ServidorEscuela {

	/** Ruta de contexto del servidor; las rutas de escuelaURL.properties van debajo. */
	public static final String CONTEXTO = "/replicador/";

	private static final int NOVEDADES = 4;
	private static final int RESULTADOS_POR_PAGINA = 10;

	private final DatosEscuela datos;
	private final Map<String, String> funciones = new HashMap<String, String>();
	private final Set<Long> solicitados = Collections.synchronizedSet(new LinkedHashSet<Long>());

	ServidorEscuela(DatosEscuela datos) {
		this.datos = datos;
		for (String funcion : new String[] { "busquedaAvanzadaReplicador", "obtenerNovedades", "obtenerDestacados",
				"obtenerRecurso", "obtenerTemasRecursos", "obtenerTipoEducativo", "solicitarRecurso",
				"descargaRecurso" }) {
			funciones.put(CONTEXTO + UrlEscuelaRepository.getEscuelaUrl(funcion), funcion);
		}
	}

	public static void main(String[] args) throws IOException {
		int puerto = Integer.parseInt(args[0]);
		ServidorEscuela servidor = new ServidorEscuela(new DatosEscuela());
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		http.createContext(CONTEXTO, servidor::atender);
		http.start();
		System.out.println("Servidor de la escuela (stand-in) en http://127.0.0.1:" + puerto + CONTEXTO);
	}

	private void atender(HttpExchange intercambio) throws IOException {
		try {
			String funcion = funciones.get(intercambio.getRequestURI().getPath());
			Map<String, String> parametros = parametros(intercambio);
			if ("descargaRecurso".equals(funcion)) {
				descargar(intercambio, numero(parametros.get("idRecurso")));
			} else if (funcion == null) {
				responder(intercambio, 404, "text/plain", new byte[0]);
			} else {
				String json = JsonSerializer.toJson(consultar(funcion, parametros));
				responder(intercambio, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			responder(intercambio, 500, "text/plain", new byte[0]);
		} finally {
			intercambio.close();
		}
	}

	/** Los parametros del pedido: los de la URL y los del formulario del POST. */
	private static Map<String, String> parametros(HttpExchange intercambio) throws IOException {
		Map<String, String> parametros = new HashMap<String, String>();
		List<NameValuePair> pares = new ArrayList<NameValuePair>();
		String consulta = intercambio.getRequestURI().getRawQuery();
		if (consulta != null) {
			pares.addAll(URLEncodedUtils.parse(consulta, StandardCharsets.UTF_8));
		}
		pares.addAll(URLEncodedUtils.parse(IOUtils.toString(intercambio.getRequestBody(), StandardCharsets.UTF_8),
				StandardCharsets.UTF_8));
		for (NameValuePair par : pares) {
			if (par.getValue() != null && !par.getValue().trim().isEmpty()) {
				parametros.put(par.getName(), par.getValue().trim());
			}
		}
		return parametros;
	}

	private static Long numero(String texto) {
		try {
			return texto == null ? null : Long.valueOf(texto);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private ResultadoConsultaGenerica consultar(String funcion, Map<String, String> parametros) {
		switch (funcion) {
		case "busquedaAvanzadaReplicador":
			return buscar(parametros);
		case "obtenerNovedades":
			List<JSONObject> todos = datos.buscar(null, null, null, null);
			return pagina(todos.subList(0, Math.min(NOVEDADES, todos.size())), todos.size());
		case "obtenerRecurso":
			return detalle(numero(parametros.get("id")));
		case "obtenerTemasRecursos":
			return lista(datos.temas());
		case "obtenerTipoEducativo":
			return lista(datos.tiposEducativos());
		case "obtenerDestacados":
			return lista(Collections.singletonList(destacados()));
		default:
			return solicitar(numero(parametros.get("id")));
		}
	}

	/** Filtra por palabra, tema, etiqueta y tipo educativo; pagina desde 1. */
	private ResultadoConsultaDeRecursos buscar(Map<String, String> parametros) {
		List<JSONObject> encontrados = datos.buscar(parametros.get("palabra"), numero(parametros.get("tema")),
				numero(parametros.get("etiqueta")), numero(parametros.get("tipoEducativo")));
		Long cantidad = numero(parametros.get("cantidadResultados"));
		Long pagina = numero(parametros.get("pagina"));
		int porPagina = cantidad == null || cantidad < 1 ? RESULTADOS_POR_PAGINA : cantidad.intValue();
		int desde = Math.min(encontrados.size(), (pagina == null || pagina < 1 ? 0 : pagina.intValue() - 1) * porPagina);
		return pagina(encontrados.subList(desde, Math.min(encontrados.size(), desde + porPagina)),
				encontrados.size());
	}

	private ResultadoConsultaDeRecursos pagina(List<JSONObject> recursos, int total) {
		ResultadoConsultaDeRecursos resultado = new ResultadoConsultaDeRecursos();
		for (JSONObject r : recursos) {
			resultado.getRecursos().add(datos.recurso(r));
		}
		resultado.setTotalResultados((long) total);
		return total == 0 ? codigo(resultado, Constants.CODIGO_RESPUESTA_SIN_RESULTADOS,
				Constants.MENSAJE_RESPUESTA_SIN_RESULTADOS) : ok(resultado);
	}

	private ResultadoConsultaRecurso detalle(Long id) {
		ResultadoConsultaRecurso resultado = new ResultadoConsultaRecurso();
		JSONObject r = datos.datosRecurso(id);
		if (r == null) {
			return codigo(resultado, Constants.CODIGO_RESPUESTA_RECURSO_INEXISTENTE,
					Constants.MENSAJE_RESPUESTA_RECURSO_INEXISTENTE);
		}
		resultado.setRecurso(datos.recurso(r));
		resultado.setTotalResultados(1L);
		return ok(resultado);
	}

	/** Los recursos marcados como destacados, en un lote, con enlace a su detalle. */
	private LoteDestacados destacados() {
		LoteDestacados lote = new LoteDestacados();
		lote.setDestacados(new ArrayList<Destacado>());
		for (JSONObject r : datos.buscar(null, null, null, null)) {
			if (r.optBoolean("destacado")) {
				Recurso recurso = datos.recurso(r);
				Destacado destacado = new Destacado();
				destacado.setRecursoId(recurso.getId());
				destacado.setRecurso(recurso);
				destacado.setTitulo(recurso.getTitulo());
				destacado.setDescripcion(recurso.getDescripcion());
				destacado.setImageId(recurso.getTipoEducativo().getId() + ".jpg");
				destacado.setUrl("getDetalleRecursoEscuela.do?id=" + recurso.getId());
				lote.getDestacados().add(destacado);
			}
		}
		return lote;
	}

	/**
	 * Anota el pedido de un recurso que la escuela no tiene; si ya lo tiene
	 * responde "recurso ya descargado".
	 */
	private ResultadoConsultaGenerica solicitar(Long id) {
		ResultadoConsultaGenerica resultado = new ResultadoConsultaGenerica();
		if (id == null) {
			return codigo(resultado, Constants.CODIGO_RESPUESTA_FALTAN_PARAMETROS,
					Constants.MENSAJE_RESPUESTA_FALTAN_PARAMETROS);
		}
		if (datos.datosRecurso(id) != null) {
			return codigo(resultado, Constants.CODIGO_RESPUESTA_RECURSO_YA_DESCARGADO,
					Constants.MENSAJE_RESPUESTA_RECURSO_YA_DESCARGADO);
		}
		solicitados.add(id);
		System.out.println("Recurso solicitado: " + id + "; pendientes: " + solicitados);
		return ok(resultado);
	}

	private void descargar(HttpExchange intercambio, Long id) throws IOException {
		JSONObject r = datos.datosRecurso(id);
		if (r == null) {
			responder(intercambio, 404, "application/zip", new byte[0]);
		} else {
			responder(intercambio, 200, "application/zip",
					PaqueteRecurso.zip(datos.recurso(r), r.getJSONObject("archivos")));
		}
	}

	private static ResultadoConsultaListaGenerica lista(List<?> elementos) {
		ResultadoConsultaListaGenerica resultado = new ResultadoConsultaListaGenerica();
		resultado.setListaResultados(new ArrayList<Object>(elementos));
		return ok(resultado);
	}

	private static <T extends ResultadoConsultaGenerica> T ok(T resultado) {
		return codigo(resultado, Constants.CODIGO_RESPUESTA_OK, Constants.MENSAJE_RESPUESTA_OK);
	}

	private static <T extends ResultadoConsultaGenerica> T codigo(T resultado, Integer codigo, String mensaje) {
		resultado.setCodigo(codigo);
		resultado.setMensaje(mensaje);
		return resultado;
	}

	private static void responder(HttpExchange intercambio, int estado, String tipo, byte[] cuerpo)
			throws IOException {
		intercambio.getResponseHeaders().set("Content-Type", tipo);
		intercambio.sendResponseHeaders(estado, cuerpo.length == 0 ? -1 : cuerpo.length);
		OutputStream salida = intercambio.getResponseBody();
		salida.write(cuerpo);
		salida.close();
	}
}
