/*
 * Runs ImportarArchivoCommand and RefreshThread against a fresh in-memory BaseEnMemoria and a
 * temporary data folder, wired as the Spring context would. preparar seeds the topics Varios
 * (LocalHelper.ID_TEMA_VARIOS), Primaria 1, and Matemática 30 under Primaria. importar writes
 * importar/[id].zip, runs the command, checks the zip was removed, then clears the session and
 * reloads the Recurso from the database. The tests cover a first import, a zip without info.xml, a
 * reimport that must keep user folders and notes, and a refresh after the repository folder is
 * deleted.
 */
package com.sylatix.educar.desktop.importador.support;

import static com.sylatix.educar.desktop.importador.domain.BaseEnMemoria.tema;
import static com.sylatix.educar.desktop.xml.RecursoParserTest.SIMPLE;
import static com.sylatix.educar.desktop.xml.RecursoParserTest.infoXml;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.NotaLocal;
import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.importador.application.ImportarArchivoCommand;
import com.sylatix.educar.desktop.importador.domain.BaseEnMemoria;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Importar un recurso descargado: el zip importar/[id].zip, con su
 * [id]/info.xml, se descomprime en repositorio/ y el recurso se guarda en la
 * base con los padres de sus temas.
 */
public class LocalHelperTest {

	/**
	 * Each test gets its own empty data root, removed by the rule afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private BaseEnMemoria base;

	private File datos;

	@Before
	public void preparar() throws Exception {
		base = new BaseEnMemoria();
		datos = carpeta.getRoot();
		Tema primaria = tema(1L, "Primaria", null);
		// Varios must exist so that unknown topics have a parent. Primaria is listed before
		// Matemática so the parent is saved before its child.
		base.guardar(tema(LocalHelper.ID_TEMA_VARIOS, "Varios", null), primaria, tema(30L, "Matemática", primaria));
	}

	@After
	public void cerrar() {
		// Releases the thread-bound session, its binding and the session factory created for this
		// test.
		base.cerrar();
	}

	/** Deja importar/[id].zip con las entradas dadas (nombre, contenido, ...) e importa el recurso. */
	private Recurso importar(long id, String... entradas) throws Exception {
		File zip = new File(datos, "importar/" + id + ".zip");
		// The fresh data root has no importar folder, so it is created before writing the zip.
		zip.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (int i = 0; i < entradas.length; i += 2) {
			out.putNextEntry(new ZipEntry(entradas[i]));
			// Entries are written as UTF-8 so accented text in info.xml is read back unchanged.
			out.write(entradas[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		out.close();
		// armar injects a repository into each repository-typed property, then sets the data path,
		// the helper and the id to import.
		base.armar(new ImportarArchivoCommand(), "rutaArchivos", datos.getPath(), "localHelper",
				base.localHelper(datos), "recursoId", id).execute();
		// The command removes the zip even when nothing is imported; the test without info.xml
		// also runs through this check.
		assertFalse(zip.exists());
		// Flushing and clearing makes the following get read from the database, with lazy
		// collections loaded fresh.
		base.releer();
		return (Recurso) base.sesion().get(Recurso.class, id);
	}

	private String leer(String ruta) throws Exception {
		return FileUtils.readFileToString(new File(datos, ruta), StandardCharsets.UTF_8);
	}

	@Test
	public void descomprimeYGuardaElRecursoConLosPadresDeSusTemas() throws Exception {
		// Entries sit under a folder named after the id, which should unpack as repositorio/21.
		Recurso recurso = importar(21, "21/info.xml", infoXml(21, "Fracciones", SIMPLE), "21/doc.html", "<p>hola</p>");

		assertEquals("<p>hola</p>", leer("repositorio/21/doc.html"));
		assertEquals("Fracciones", recurso.getTitulo());
		assertNotNull(recurso.getFechaImportacion());
		assertEquals("Actividad", recurso.getTipoEducativo().getDescripcion());
		assertEquals("fracciones", recurso.getEtiquetas().iterator().next().getDescripcion());
		assertEquals("Hola", ((ContenidoSimple) recurso.getContenido()).getCuerpo());
		// 31 no existia: queda bajo "Varios" (0); 30 trae a su padre 1
		assertEquals(asList(0L, 1L, 30L, 31L), recurso.getTemas().stream().map(Tema::getId).sorted()
				.collect(Collectors.toList()));
		// The created topic 31 keeps its info.xml description, and nivel 2 places it one level
		// below Varios.
		Tema nuevo = (Tema) base.sesion().get(Tema.class, 31L);
		assertEquals("Números racionales 2 0", nuevo.getDescripcion() + " " + nuevo.getNivel() + " "
				+ nuevo.getPadre().getId());
	}

	@Test
	public void unZipSinInfoXmlNoSeImporta() throws Exception {
		// Without info.xml nothing is saved and no repository folder is left behind.
		assertNull(importar(22, "22/doc.html", "<p>hola</p>"));
		assertFalse(new File(datos, "repositorio/22").exists());
	}

	@Test
	public void reimportarReemplazaLaCarpetaYConservaCarpetasYNota() throws Exception {
		importar(21, "21/info.xml", infoXml(21, "Fracciones", SIMPLE), "21/viejo.html", "v");
		// Folder and note stand for user data attached after the first import, which a reimport
		// must not drop.
		Portafolio favoritos = base.armar(new Portafolio(), "descripcion", "Favoritos");
		NotaLocal nota = base.armar(new NotaLocal(), "cuerpo", "Para quinto grado");
		base.guardar(favoritos, nota);
		// guardar cleared the session, so the resource and the saved entities are loaded again
		// before linking them.
		Recurso recurso = (Recurso) base.sesion().get(Recurso.class, 21L);
		recurso.getPortafolios().add((Portafolio) base.sesion().get(Portafolio.class, favoritos.getId()));
		recurso.setNotaLocal((NotaLocal) base.sesion().get(NotaLocal.class, nota.getId()));
		// Writes the links to the database before the reimport reads them.
		base.releer();

		recurso = importar(21, "21/info.xml", infoXml(21, "Fracciones II", SIMPLE), "21/nuevo.html", "n");

		// The old file is gone, so the folder is replaced rather than merged.
		assertFalse(new File(datos, "repositorio/21/viejo.html").exists());
		assertEquals("n", leer("repositorio/21/nuevo.html"));
		assertEquals("Fracciones II", recurso.getTitulo());
		assertEquals("Favoritos", recurso.getPortafolios().iterator().next().getDescripcion());
		assertEquals("Para quinto grado", recurso.getNotaLocal().getCuerpo());
	}

	@Test
	public void refrescarSinCarpetaRepositorioBorraSusRecursosYLimpiaExportar() throws Exception {
		importar(21, "21/info.xml", infoXml(21, "Fracciones", SIMPLE));
		// Deleting repositorio makes the stored resource point to missing files, and
		// exportar/21.zip is left as a stale export.
		FileUtils.deleteDirectory(new File(datos, "repositorio"));
		File exportado = new File(datos, "exportar/21.zip");
		FileUtils.writeStringToFile(exportado, "viejo", StandardCharsets.UTF_8);

		// run is called directly on this thread, so the refresh uses the session bound here.
		base.armar(new RefreshThread(), "localHelper", base.localHelper(datos), "rutaArchivos", datos.getPath()).run();

		base.releer();
		assertNull(base.sesion().get(Recurso.class, 21L));
		assertFalse(exportado.exists());
	}
}
