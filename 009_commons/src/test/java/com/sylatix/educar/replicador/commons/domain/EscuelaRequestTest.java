/*
 * A JDK `HttpServer` on a free loopback port plays the school server for each test. Its single
 * handler records the method, URI and body of the last request in `recibido`. It answers with a
 * fixed text, or with an empty body when the query contains `id=99`. The tests build
 * `EscuelaRequest` directly with its two constructors and compare what it sent and returned.
 */
package com.sylatix.educar.replicador.commons.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;
import com.sylatix.educar.replicador.commons.exceptions.ElementoNoEncontradoException;

/**
 * El pedido al servidor de la escuela envía sus parámetros por POST y guarda
 * una descarga en un archivo; un elemento que no está llega vacío.
 */
public class EscuelaRequestTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Started in `iniciar` and stopped in `detener` for every test.
	 */
	private HttpServer servidor;
	/**
	 * Written by the server's handler thread; read only after `ejecutar` has returned.
	 */
	private String recibido;

	@Before
	public void iniciar() throws Exception {
		// Port 0 lets the system pick a free port, which `puerto()` reads back.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", intercambio -> {
			recibido = intercambio.getRequestMethod() + " " + intercambio.getRequestURI() + " "
					+ new String(leer(intercambio.getRequestBody()), StandardCharsets.UTF_8);
			// A query with `id=99` gets an empty body; any other request gets the fixed text.
			byte[] salida = intercambio.getRequestURI().getQuery() != null
					&& intercambio.getRequestURI().getQuery().contains("id=99") ? new byte[0]
					: "respuesta de la escuela".getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells `HttpServer` to send no body at all.
			intercambio.sendResponseHeaders(200, salida.length == 0 ? -1 : salida.length);
			OutputStream os = intercambio.getResponseBody();
			os.write(salida);
			os.close();
		});
		servidor.start();
	}

	@After
	public void detener() {
		servidor.stop(0);
	}

	private int puerto() {
		return servidor.getAddress().getPort();
	}

	@Test
	public void enviaSusParametrosPorPost() throws Exception {
		Map<String, String> parametros = new LinkedHashMap<String, String>();
		parametros.put("palabra", "agua");
		parametros.put("idTema", "3");
		// The three-argument constructor posts to the base URL plus the path. A `LinkedHashMap`
		// keeps the parameters in insertion order, so the expected body is
		// `palabra=agua&idTema=3`.
		String json = new EscuelaRequest("http://127.0.0.1:" + puerto(), "/replicador/buscar", parametros).ejecutar();
		assertEquals("respuesta de la escuela", json);
		assertEquals("POST /replicador/buscar palabra=agua&idTema=3", recibido);
	}

	@Test
	public void guardaUnaDescargaYAvisaSiNoHayElemento() throws Exception {
		File destino = new File(carpeta.getRoot(), "5.zip");
		Map<String, String> parametros = new LinkedHashMap<String, String>();
		parametros.put("id", "5");
		// With no base URL, the download goes by GET to scheme, host, port, landing page, "/" and
		// path, with the parameters in the query. The request body is empty, which leaves the
		// trailing space in the expected text.
		new EscuelaRequest(null, "descarga", parametros, "http", "127.0.0.1", puerto(), "/replicador").ejecutar(destino.getPath());
		assertEquals("GET /replicador/descarga?id=5 ", recibido);
		assertArrayEquals("respuesta de la escuela".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(destino.toPath()));

		// The same map is reused with the id changed to 99 to get the empty answer.
		parametros.put("id", "99");
		try {
			new EscuelaRequest(null, "descarga", parametros, "http", "127.0.0.1", puerto(), "/replicador")
					.ejecutar(new File(carpeta.getRoot(), "99.zip").getPath());
			fail("un elemento vacío no es una descarga");
		} catch (ElementoNoEncontradoException e) {
			// The exception carries the full URL that was requested, query included.
			assertEquals("http://127.0.0.1:" + puerto() + "/replicador/descarga?id=99", e.getUrlEjecutada());
		}
	}

	private static byte[] leer(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// `read` returns -1 at the end of the body, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
