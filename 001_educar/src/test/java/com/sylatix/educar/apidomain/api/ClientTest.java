/*
 * Runs request classes end to end against a local HttpServer that plays the portal. The handler
 * decrypts the posted data field with CLAVE and stores the JSON in pedido. It then encrypts
 * respuesta under the request's token joined to CLAVE. Each test sets respuesta first, runs a
 * request, and checks both what the server received and how the result reads codigo and
 * error_code. iniciar starts a server before each test and detener stops it after, so no state
 * carries across tests.
 */
package com.sylatix.educar.apidomain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * El cliente cifra el pedido con la clave privada (hex de RC4) y descifra la
 * respuesta con "tok_clave"; el resultado interpreta error_code y codigo.
 * El portal lo hace aquí un HttpServer de loopback con el RC4 del JDK.
 */
public class ClientTest {

	private static final String CLAVE = "claveDeLaAplicacion";

	private HttpServer servidor;
	private JSONObject pedido;
	private String respuesta;

	@Before
	public void iniciar() throws Exception {
		// Port 0 makes the system pick a free port, which the tests read back with
		// getAddress().getPort().
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", intercambio -> {
			try {
				String cuerpo = new String(leer(intercambio.getRequestBody()), StandardCharsets.UTF_8);
				// The body is expected to be exactly "data=" followed by URL-encoded hex, so the
				// prefix is cut by length before URL-decoding and hex-decoding.
				String data = URLDecoder.decode(cuerpo.substring("data=".length()), "UTF-8");
				pedido = new JSONObject(new String(rc4(CLAVE, Hex.decodeHex(data.toCharArray())), StandardCharsets.UTF_8));
				// The reply key depends on the request, so the client must decrypt with atd.tok +
				// "_" + CLAVE; with tok 5 the key is "5_" followed by CLAVE.
				String tok = pedido.getJSONObject("atd").get("tok").toString();
				byte[] salida = Hex.encodeHexString(rc4(tok + "_" + CLAVE, respuesta.getBytes(StandardCharsets.UTF_8))).getBytes();
				intercambio.sendResponseHeaders(200, salida.length);
				OutputStream os = intercambio.getResponseBody();
				os.write(salida);
				os.close();
			} catch (Exception e) {
				// Any parse or crypto failure answers 500 with no body (-1), which the request
				// then has to handle.
				intercambio.sendResponseHeaders(500, -1);
			}
		});
		servidor.start();
	}

	@After
	public void detener() {
		servidor.stop(0);
	}

	/**
	 * respuesta must be set before ejecutar, because the handler reads it on the server thread
	 * while the request is in flight.
	 */
	private VotarResult votar(String json) {
		respuesta = json;
		VotarRequest request = new VotarRequest("http://127.0.0.1:" + servidor.getAddress().getPort(), new ClienteHttp(),
				"7", "desktop", CLAVE);
		request.setRecursoId(42L);
		request.setPuntaje(5);
		return request.ejecutar();
	}

	@Test
	public void cifraElPedidoYDescifraLaRespuesta() throws Exception {
		// A codigo of 0 with a mensaje is the success case; the assertions also check where the
		// fields land: app under atd, rec_id and sitio_id under ud.
		VotarResult resultado = votar("{\"codigo\":0,\"mensaje\":\"Votado\"}");
		assertEquals("desktop", pedido.getJSONObject("atd").getString("app"));
		assertEquals(42L, pedido.getJSONObject("ud").getLong("rec_id"));
		assertEquals("7", pedido.getJSONObject("ud").getString("sitio_id"));
		assertFalse(resultado.getError());
		assertEquals("Votado", resultado.getMessage());
	}

	@Test
	public void unCodigoDistintoDeCeroEsError() {
		// Any codigo other than 0 marks an error and is exposed as the error code, here 3.
		VotarResult resultado = votar("{\"codigo\":3,\"mensaje\":\"Ya votado\"}");
		assertTrue(resultado.getError());
		assertEquals(Long.valueOf(3), resultado.getCodigoError());
	}

	@Test
	public void unErrorCodeEsError() {
		// error_code alone, with no codigo, is enough to mark an error.
		assertTrue(votar("{\"error_code\":12}").getError());
	}

	@Test
	public void unComentarioConAcentosLlegaYVuelveEnUTF8() throws Exception {
		// Accented text must survive both directions, which needs UTF-8 on encryption, on hex
		// transport and on decoding.
		respuesta = "{\"codigo\":0,\"mensaje\":\"Lección ñandú\"}";
		ComentarUnRecursoRequest request = new ComentarUnRecursoRequest("http://127.0.0.1:"
				+ servidor.getAddress().getPort(), new ClienteHttp(), "7", "desktop", CLAVE);
		request.setTextoComentario("Lección ñandú");
		ComentarUnRecursoResult resultado = request.ejecutar();
		assertEquals("Lección ñandú", pedido.getJSONObject("ud").getString("comentario"));
		assertEquals("Lección ñandú", resultado.getMessage());
	}

	@Test
	public void sinTemasLasAreasPorNivelQuedanVacias() {
		respuesta = "{\"error_code\":12}";
		TemaResult resultado = new TemaRequest("http://127.0.0.1:" + servidor.getAddress().getPort(),
				new ClienteHttp(), "7", "desktop", CLAVE).ejecutar();
		assertTrue(resultado.getError());
		// An error reply leaves the areas for a level as an empty collection, not null.
		assertTrue(resultado.getAreasPorNivel(TemaResult.SECUNDARIA_ID).isEmpty());
	}

	/**
	 * ARCFOUR is the JDK name for RC4; because it is a stream cipher, the same call both encrypts
	 * and decrypts.
	 */
	private static byte[] rc4(String clave, byte[] datos) throws Exception {
		Cipher cipher = Cipher.getInstance("ARCFOUR");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(clave.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
		return cipher.doFinal(datos);
	}

	private static byte[] leer(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads until read returns -1 at end of stream; the loop also stops on 0.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
