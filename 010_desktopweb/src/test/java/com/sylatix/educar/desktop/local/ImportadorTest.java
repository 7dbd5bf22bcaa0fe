/*
 * Exercises the local importer end to end. Zips under DATOS/importar are unpacked into
 * DATOS/repositorio and recorded in the base, either at startup or when the import page is
 * requested. Refresh work finishes in the background, so tests poll with esperar until the base
 * contents and refrescoTerminado both agree. The download test serves a zip from a local
 * HttpServer that stops after ten bytes on a latch, so the in-progress state can be checked before
 * the rest is sent. The private helpers start a download the way other pages do and find entries
 * by download id.
 */
package com.sylatix.educar.desktop.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sylatix.educar.apidomain.api.AbstractRequestRepository;
import com.sylatix.educar.apidomain.api.ClienteHttp;
import com.sylatix.educar.apidomain.api.IClienteHttp;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;
import com.sylatix.educar.desktop.importador.descargas.AvanceDescarga;
import com.sylatix.educar.desktop.importador.descargas.DescargarRecursoManager;
import com.sylatix.educar.desktop.zip.ZipUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** El importador: los zips al arrancar, la pagina de importar, el refresco y las descargas. */
public class ImportadorTest extends BibliotecaLocalBase {

	@Test
	public void alArrancarImportaLosZipsDeImportar() throws Exception {
		// containsAll allows extra ids, so this only requires that the eight fixture resources
		// were imported before any test step ran.
		assertTrue(recursosEnLaBase().containsAll(Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L, 107L, 108L)));
		// For every fixture id, its info.xml must be unpacked in the repository and its zip gone
		// from importar, so a zip is consumed once imported.
		for (long id = SIMPLE; id < SIMPLE + RECURSOS; id++) {
			assertTrue(new File(DATOS, "repositorio/" + id + "/info.xml").exists());
			assertFalse(new File(DATOS, "importar/" + id + ".zip").exists());
		}
		// Comparing the content, not just existence, shows the zip entry was copied byte for byte.
		assertEquals("contenido de 106/gato.jpg", FileUtils.readFileToString(new File(DATOS, "repositorio/106/gato.jpg"), "UTF-8"));
	}

	@Test
	public void laPaginaDeImportarImportaLosNuevosYDescartaLosQueNoTienenInfoXml() throws Exception {
		// 201 is a full resource zip with info.xml; 202 holds only an html entry, so it must be
		// rejected.
		FileUtils.writeByteArrayToFile(new File(DATOS, "importar/201.zip"), zipRecurso("201", "Nuevo", MATEMATICA, ACTIVIDAD,
				ESCUELA, "5", "<recursosimple><cuerpo>Nuevo</cuerpo><file>201/nuevo.html</file></recursosimple>", "201/nuevo.html"));
		FileUtils.writeByteArrayToFile(new File(DATOS, "importar/202.zip"), zip("202/nuevo.html", "sin info.xml"));
		// Requesting the page must empty importar of both zips, valid or not, without creating a
		// repository folder for 202.
		assertEquals(jsp("importar"), get("/importar.do").vista());
		assertEquals(0, new File(DATOS, "importar").list().length);
		assertFalse(new File(DATOS, "repositorio/202").exists());
		// Registering 201 finishes later, so the test polls; waiting for refrescoTerminado too
		// makes the absence of 202 checked only after the refresh is done.
		esperar(() -> recursosEnLaBase().contains(201L) && refrescoTerminado());
		assertFalse(recursosEnLaBase().contains(202L));
	}

	@Test
	public void unAreaDelCatalogoQuedaBajoSuNivelYUnaDesconocidaBajoVarios() throws Exception {
		// Dos temas: Matemática (Primaria, del catalogo) y 900, que el catalogo no tiene.
		String temas = MATEMATICA + "/><tema id=\"900\" desc=\"Robótica\"";
		// The temas string extends the MATEMATICA markup with a second tema element whose id 900
		// is not in the catalogue.
		subir("/importarRecurso.do", "recurso", "601.zip", zipRecurso("601", "Robots", temas, ACTIVIDAD, ESCUELA, "5",
				"<recursosimple><cuerpo>Robots</cuerpo><file>601/robots.html</file></recursosimple>", "601/robots.html"));
		// 10 is Matemática and 2 its level Primaria; the unknown 900 must be found under itself
		// and under 0.
		for (String area : new String[] { "2", "10", "0", "900" }) {
			List<Recurso> recursos = get("/buscarRecursosPorArea.do", "areaId", area).modelo("recursos");
			assertTrue(area, recursos.stream().anyMatch(r -> r.getId() == 601));
		}
	}

	@Test
	public void refrescarSincronizaLaBaseConLasCarpetasDelRepositorio() throws Exception {
		// The zip is written outside importar and unpacked straight into the repository, so 401
		// exists on disk without passing through the importer.
		File zip = new File(DATOS, "401.zip"), carpeta = new File(DATOS, "repositorio/401");
		FileUtils.writeByteArrayToFile(zip, zipRecurso("401", "Copiado a mano", LENGUA, ACTIVIDAD, ESCUELA, "5",
				"<recursosimple><cuerpo>Copia</cuerpo><file>401/copia.html</file></recursosimple>", "401/copia.html"));
		ZipUtils.unzipArchive(zip, new File(DATOS, "repositorio"));
		// refresh.do redirects to inicio.do at once; the sync itself is awaited on the next line.
		assertEquals("http://localhost:80/inicio.do", get("/refresh.do").redireccion());
		esperar(() -> recursosEnLaBase().contains(401L) && refrescoTerminado());

		// Removing the folder and leaving a stale file in exportar prepare the second refresh,
		// which must drop 401, keep 101 to 108 and clear exportar.
		FileUtils.deleteDirectory(carpeta);
		File exportado = new File(DATOS, "exportar/101.zip");
		FileUtils.writeStringToFile(exportado, "viejo", "UTF-8");
		get("/refresh.do");
		esperar(() -> !recursosEnLaBase().contains(401L) && refrescoTerminado());
		assertTrue(recursosEnLaBase().containsAll(Arrays.asList(101L, 108L)));
		assertFalse(exportado.exists());
	}

	@Test
	public void listaDeDescargasMientrasSeDescargaYDespues() throws Exception {
		final byte[] zip = zipRecurso("301", "Descargado", LENGUA, AUDIOVISUAL, POESIA, "5",
				"<recursosimple><cuerpo>Bajado</cuerpo><file>301/bajado.html</file></recursosimple>", "301/bajado.html");
		// The handler blocks on this latch after its first ten bytes, keeping the download active
		// until the test releases it; the 20 s await bounds the wait if it never does.
		final CountDownLatch seguir = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, read back later through getAddress to build the
		// URL.
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/301.zip", intercambio -> {
			// The full length is announced up front, so the client expects the whole zip while
			// only part of it has arrived.
			intercambio.sendResponseHeaders(200, zip.length);
			OutputStream salida = intercambio.getResponseBody();
			salida.write(zip, 0, 10);
			salida.flush();
			try {
				seguir.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Restores the interrupt flag, then still sends the rest.
				Thread.currentThread().interrupt();
			}
			salida.write(zip, 10, zip.length - 10);
			salida.close();
		});
		portal.start();
		try {
			Long descarga = descargar(301, "http://127.0.0.1:" + portal.getAddress().getPort() + "/301.zip");
			// With the handler blocked, the listing must show this download active with
			// transferidos still 0.
			JSONObject activa = buscar(new JSONArray(get("/listarDescargas.do").texto()), descarga);
			assertTrue(activa.getBoolean("activa"));
			assertEquals(0, activa.getLong("transferidos"));

			seguir.countDown();
			// Polls the manager page model until this download reports finished.
			esperar(() -> avance(get("/gestorDescargas.do").modelo("descargas"), descarga).isTerminada());
			assertEquals(jsp("gestorDescargas"), get("/gestorDescargas.do").vista());
			assertTrue(recursosEnLaBase().contains(301L));
			// A finished download no longer appears in listarDescargas.
			assertEquals(null, buscar(new JSONArray(get("/listarDescargas.do").texto()), descarga));
			// A URL on port 9 must make nuevaDescarga return 0 rather than a download id.
			assertEquals(Long.valueOf(0), descargar(302, "http://127.0.0.1:9/302.zip"));
		} finally {
			// Stopping in finally shuts the server even when an assertion fails; 0 means no grace
			// delay.
			portal.stop(0);
		}
	}

	/** Como lo hacen las paginas online y de la escuela: DescargarRecursoManager.nuevaDescarga. */
	private static Long descargar(long id, String url) {
		Recurso recurso = new Recurso();
		recurso.setId(id);
		recurso.setTitulo("Descargado");
		// Anonymous repository whose only override hands out a new ClienteHttp, passed as the
		// portal argument of nuevaDescarga.
		AbstractRequestRepository portal = new AbstractRequestRepository() {
			public IClienteHttp getProxyConfig() {
				return new ClienteHttp();
			}
		};
		// The target is importar/<id>.zip, where the importer picks zips up, and the
		// ImportarArchivoCommand bean from the context handles the finished file.
		return DescargarRecursoManager.nuevaDescarga(recurso, url, new File(DATOS, "importar/" + id + ".zip").getPath(), portal,
				bean(ImportarArchivoCommand.class));
	}

	/**
	 * Linear scan by idDescarga; returns null when absent, which the test uses to check a finished
	 * download left the list.
	 */
	private static JSONObject buscar(JSONArray descargas, Long id) {
		for (int i = 0; i < descargas.length(); i++) {
			if (descargas.getJSONObject(i).getLong("idDescarga") == id) {
				return descargas.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * The same lookup over AvanceDescarga objects, comparing the boxed ids with equals; null when
	 * not found.
	 */
	private static AvanceDescarga avance(List<AvanceDescarga> descargas, Long id) {
		for (AvanceDescarga avance : descargas) {
			if (avance.getIdDescarga().equals(id)) {
				return avance;
			}
		}
		return null;
	}
}
