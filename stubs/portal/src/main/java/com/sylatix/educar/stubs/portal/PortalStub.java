package com.sylatix.educar.stubs.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sylatix.educar.apidomain.api.RC4;
import com.sylatix.educar.apidomain.api.UrlRepository;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.concurrent.Executors;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Stand-in de la API del portal educ.ar, que no se puede alcanzar desde aca: un
 * servidor HTTP en 127.0.0.1 que atiende los pedidos cifrados del cliente de
 * <code>apidomain.api</code> con datos propios (<code>portal-datos.json</code>).
 * <p>
 * Un pedido es un POST a <code>base + ruta</code> (cualquier base, las rutas de
 * <code>apiURL.properties</code>) con el campo <code>data</code>: el hex del
 * RC4, con la clave privada, de <code>{"atd":{"app","tok"},"ud":{..}}</code>.
 * La respuesta es el hex del RC4 del JSON con la clave <code>tok_clave</code>
 * (o, si el pedido no se pudo descifrar, un <code>{"error_code":..}</code> sin
 * cifrar). Por GET sirve los zip de los recursos offline y de los lotes del
 * replicador, y los archivos de los recursos bajo los prefijos de imagenes,
 * archivos, videos y unidades HTML.
 * <p>
 * Uso: <code>java -jar portal-stub.jar &lt;puerto&gt; [config.properties]</code>.
 */
public class PortalStub implements HttpHandler {

	private static final String DESCARGAS = "/descargas/";

	private final Properties conf;
	private final Properties rutas = new Properties();
	private final Datos datos;
	private final Paquete paquete;
	private final Api api;

	public PortalStub(Properties conf, Datos datos) throws IOException {
		this.conf = conf;
		this.datos = datos;
		this.paquete = new Paquete(datos);
		this.api = new Api(datos, paquete, conf);
		try (InputStream in = UrlRepository.class.getResourceAsStream("apiURL.properties")) {
			rutas.load(in);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("Uso: java -jar portal-stub.jar <puerto> [config.properties]");
			System.exit(1);
		}
		int puerto = Integer.parseInt(args[0]);
		Properties conf = new Properties();
		try (InputStream in = PortalStub.class.getResourceAsStream("/portal-stub.properties")) {
			conf.load(in);
		}
		if (args.length > 1) {
			try (InputStreamReader in = new InputStreamReader(new FileInputStream(args[1]), StandardCharsets.UTF_8)) {
				conf.load(in);
			}
		}
		String archivoDatos = conf.getProperty("datos", "").trim();
		Datos datos;
		try (InputStream in = archivoDatos.isEmpty() ? PortalStub.class.getResourceAsStream("/portal-datos.json")
				: new FileInputStream(archivoDatos)) {
			datos = new Datos(new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8)));
		}
		// Listens on the loopback address only, so it can be reached only from this machine,
		// unlike the public portal, which is reached over the network.
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), puerto), 0);
		servidor.createContext("/", new PortalStub(conf, datos));
		servidor.setExecutor(Executors.newCachedThreadPool());
		servidor.start();
		System.out.println("Stand-in del portal educ.ar en http://127.0.0.1:" + puerto + "/api (sitio "
				+ conf.getProperty("sitio") + ", aplicacion " + conf.getProperty("aplicacion") + ")");
	}

	@Override
	public void handle(HttpExchange intercambio) throws IOException {
		String ruta = intercambio.getRequestURI().getPath();
		try {
			if ("POST".equals(intercambio.getRequestMethod())) {
				String host = intercambio.getRequestHeaders().getFirst("Host");
				String cuerpo = IOUtils.toString(intercambio.getRequestBody(), StandardCharsets.UTF_8);
				responder(intercambio, 200, "text/plain; charset=UTF-8",
						llamada(ruta, host, campo(cuerpo, "data")).getBytes(StandardCharsets.UTF_8));
			} else {
				byte[] contenido = estatico(ruta);
				String tipo = URLConnection.guessContentTypeFromName(ruta);
				tipo = tipo == null ? "application/octet-stream" : tipo.startsWith("text/") ? tipo + "; charset=UTF-8" : tipo;
				responder(intercambio, contenido == null ? 404 : 200, tipo, contenido == null ? new byte[0] : contenido);
			}
		} catch (Exception e) {
			e.printStackTrace();
			responder(intercambio, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			intercambio.close();
		}
	}

	/** Descifra el pedido, lo atiende con el metodo de la ruta y cifra la respuesta. */
	String llamada(String ruta, String host, String data) {
		String clave = conf.getProperty("clave");
		JSONObject pedido;
		String tok;
		try {
			byte[] descifrado = new RC4(clave.getBytes(StandardCharsets.UTF_8)).rc4(Hex.decodeHex(data.toCharArray()));
			pedido = new JSONObject(new String(descifrado, StandardCharsets.UTF_8));
			tok = pedido.getJSONObject("atd").get("tok").toString();
		} catch (Exception e) {
			System.out.println("POST " + ruta + ": pedido ilegible");
			return errorCode(1, "No se pudo descifrar el pedido").toString();
		}
		JSONObject ud = pedido.optJSONObject("ud") == null ? new JSONObject() : pedido.getJSONObject("ud");
		String metodo = null;
		for (String nombre : rutas.stringPropertyNames()) {
			String r = rutas.getProperty(nombre);
			if (!r.endsWith("/") && ruta.endsWith(r) && (metodo == null || r.length() > rutas.getProperty(metodo).length())) {
				metodo = nombre;
			}
		}
		JSONObject respuesta;
		if (!conf.getProperty("aplicacion").equals(pedido.getJSONObject("atd").optString("app"))
				|| !conf.getProperty("sitio").equals(String.valueOf(ud.opt("sitio_id")))) {
			respuesta = errorCode(2, "Aplicación o sitio desconocidos");
		} else if (metodo == null || !api.metodos.containsKey(metodo)) {
			respuesta = errorCode(3, "Método desconocido: " + ruta);
		} else {
			String base = "http://" + (host == null ? "127.0.0.1" : host)
					+ ruta.substring(0, ruta.length() - rutas.getProperty(metodo).length());
			try {
				respuesta = api.metodos.get(metodo).atender(ud, base);
			} catch (Exception e) {
				e.printStackTrace();
				respuesta = errorCode(4, "Pedido inválido: " + e.getMessage());
			}
		}
		System.out.println("POST " + ruta + " (" + metodo + "): " + (respuesta.has("error_code")
				? "error_code " + respuesta.get("error_code") : "codigo " + respuesta.opt("codigo")));
		byte[] cifrado = new RC4((tok + "_" + clave).getBytes(StandardCharsets.UTF_8))
				.rc4(respuesta.toString().getBytes(StandardCharsets.UTF_8));
		return Hex.encodeHexString(cifrado);
	}

	/**
	 * Los zip de los recursos offline (<code>/descargas/token/id.zip</code>) y
	 * de los lotes (<code>/descargas/token/nombre.zip</code>) y
	 * los archivos de los recursos (<code>prefijo/id/nombre</code>); null si no
	 * hay tal cosa.
	 */
	byte[] estatico(String ruta) throws Exception {
		String[] prefijos = { MessageFormat.format(UrlRepository.getUrl("urlVideoFormatoOnline"), ""), UrlRepository.getUrl("urlImagenesOnline"),
				UrlRepository.getUrl("urlFilesFormatoOnline"), UrlRepository.getUrl("urlUnidadHtmlOnline"), DESCARGAS };
		for (String prefijo : prefijos) {
			int i = ruta.indexOf(prefijo);
			if (i < 0) {
				continue;
			}
			String[] partes = ruta.substring(i + prefijo.length()).split("/", 2);
			if (partes.length < 2) {
				return null;
			}
			if (DESCARGAS.equals(prefijo) && api.lotes.containsKey(partes[0])) {
				return api.lotes.get(partes[0]);
			}
			if (DESCARGAS.equals(prefijo)) {
				Long id = api.descargas.get(partes[0]);
				return id != null && partes[1].equals(id + ".zip") ? paquete.zip(datos.recursos.get(id)) : null;
			}
			JSONObject r = partes[0].matches("\\d+") ? datos.recursos.get(Long.valueOf(partes[0])) : null;
			return r == null ? null : Paquete.archivo(r, partes[1]);
		}
		return null;
	}

	private static String campo(String formulario, String nombre) throws IOException {
		for (String par : formulario.split("&")) {
			String[] partes = par.split("=", 2);
			if (partes.length == 2 && nombre.equals(URLDecoder.decode(partes[0], "UTF-8"))) {
				return URLDecoder.decode(partes[1], "UTF-8");
			}
		}
		return "";
	}

	private static JSONObject errorCode(int codigo, String mensaje) {
		return new JSONObject().put("error_code", codigo).put("error_msg", mensaje);
	}

	private static void responder(HttpExchange intercambio, int estado, String tipo, byte[] cuerpo) throws IOException {
		intercambio.getResponseHeaders().set("Content-Type", tipo);
		intercambio.sendResponseHeaders(estado, cuerpo.length == 0 ? -1 : cuerpo.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(cuerpo);
		}
	}
}
