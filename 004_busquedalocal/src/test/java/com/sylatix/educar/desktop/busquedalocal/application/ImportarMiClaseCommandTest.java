/*
 * Two in-memory bases act as two desktops. The source base stores a resource read from its
 * `info.xml`, a file and a class that links both, then `MiClaseExporter` packs that class into a
 * zip. The zip's bytes are loaded into a `DiskFileItem` as if uploaded, and
 * `ImportarMiClaseCommand` imports it into the destination base and data folder. The test then
 * checks the copied files on disk and the class, file and resource records in the destination.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import static com.sylatix.educar.desktop.xml.RecursoParserTest.SIMPLE;
import static com.sylatix.educar.desktop.xml.RecursoParserTest.infoXml;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.utils.MiClaseExporter;
import com.sylatix.educar.desktop.importador.domain.BaseEnMemoria;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashSet;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Una clase exportada en un escritorio (MiClaseExporter) se importa en otro
 * (ImportarMiClaseCommand) con su contenido, sus archivos y sus recursos.
 */
public class ImportarMiClaseCommandTest {

	/**
	 * Holds both desktops' data folders, created per test and removed by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Source desktop's base, where the class is created and exported.
	 */
	private BaseEnMemoria origen;

	private BaseEnMemoria destino;

	@Before
	public void preparar() throws Exception {
		origen = new BaseEnMemoria();
		destino = new BaseEnMemoria();
	}

	@After
	public void cerrar() {
		origen.cerrar();
		destino.cerrar();
	}

	private static void escribir(File archivo, String contenido) throws Exception {
		// `FileUtils` creates missing parent folders, so nested paths such as
		// `repositorio/21/doc.html` can be written directly.
		FileUtils.writeStringToFile(archivo, contenido, StandardCharsets.UTF_8);
	}

	@Test
	public void laClaseExportadaSeImportaEnOtroEscritorio() throws Exception {
		File datosOrigen = carpeta.newFolder("origen");
		// The resource lives under `repositorio/<id>`; `saveOrUpdateRecursoToDataBase(21L)` reads
		// its `info.xml` into the source base and must report success.
		escribir(new File(datosOrigen, "repositorio/21/info.xml"), infoXml(21, "Fracciones", SIMPLE));
		escribir(new File(datosOrigen, "repositorio/21/doc.html"), "<p>hola</p>");
		escribir(new File(datosOrigen, "archivos/a1/plan.txt"), "Plan de la clase");
		assertTrue(origen.localHelper(datosOrigen).saveOrUpdateRecursoToDataBase(21L));
		// The file's location is relative to the data folder, matching where `plan.txt` was
		// written above.
		Archivo plan = origen.armar(new Archivo(), "titulo", "Plan", "descripcion", "Para el lunes", "nombre",
				"plan.txt", "direccion", "archivos/a1/plan.txt");
		// The class links the stored resource loaded from the source session, so the export
		// carries the resource saved in the step before.
		Clase clase = origen.armar(new Clase(), "titulo", "Fracciones en quinto", "descripcion", "Repaso", "cuerpo",
				"<p>Usar el recurso</p>", "fecha", new Date(), "archivos", new HashSet<Archivo>(asList(plan)),
				"recursos", new HashSet<Recurso>(asList((Recurso) origen.sesion().get(Recurso.class, 21L))));
		origen.guardar(plan, clase);

		// The export working folder sits inside the source data folder, not the destination.
		String temporal = datosOrigen.getPath() + "/claseTemporal";
		// `rutaLocal` gets a trailing slash while the three export paths do not.
		MiClaseExporter exportador = origen.armar(new MiClaseExporter(), "rutaLocal", datosOrigen.getPath() + "/",
				"rutaExportarClase", temporal, "rutaExportarClaseArchivos", temporal + "/archivos",
				"rutaExportarClaseRecursos", temporal + "/recursos");
		// The class is reloaded through its repository before export, and `exportarClase` returns
		// the path of the zip it wrote.
		String zip = exportador.exportarClase(origen.con(new MiClaseRepository()).recuperarClase(clase.getId()));

		File datosDestino = carpeta.newFolder("destino");
		// With a 1 MiB (1 << 20) threshold and no repository folder, the upload keeps content up
		// to that size in memory.
		DiskFileItem subido = new DiskFileItem("archivo", "application/zip", false, "clase.zip", 1 << 20, null);
		try (OutputStream out = subido.getOutputStream()) {
			Files.copy(new File(zip).toPath(), out);
		}
		// The destination gets its own data folder and `localHelper`, so every file it ends up
		// with must come from the zip.
		ImportarMiClaseCommand importar = destino.armar(new ImportarMiClaseCommand(), "rutaMiClase",
				datosDestino.getPath(), "fileItemsList", asList(subido), "localHelper", destino.localHelper(datosDestino));
		assertTrue(importar.execute());
		// Rereads the destination base so the queries below see what the import wrote.
		destino.releer();

		// The file keeps the same relative path in the destination and the same content.
		assertEquals("Plan de la clase", FileUtils.readFileToString(new File(datosDestino, "archivos/a1/plan.txt"),
				StandardCharsets.UTF_8));
		assertTrue(new File(datosDestino, "repositorio/21/doc.html").exists());
		// After import, no `clases` folder remains in the destination data folder.
		assertFalse(new File(datosDestino, "clases").exists());
		// An empty word lists all classes, and this base holds only the imported one.
		Clase importada = destino.con(new MiClaseRepository()).buscarClases("").get(0);
		assertEquals("Fracciones en quinto Repaso <p>Usar el recurso</p>", importada.getTitulo() + " "
				+ importada.getDescripcion() + " " + importada.getCuerpo());
		Archivo archivo = importada.getArchivos().iterator().next();
		// The source never set a type for the file; the destination is expected to report `texto`
		// for `plan.txt`.
		assertEquals("Plan Para el lunes plan.txt archivos/a1/plan.txt texto", archivo.getTitulo() + " "
				+ archivo.getDescripcion() + " " + archivo.getNombre() + " " + archivo.getDireccion() + " "
				+ archivo.getTipo());
		Recurso recurso = importada.getRecursos().iterator().next();
		// The resource keeps its id, 21, across desktops.
		assertEquals("21 Fracciones Actividad", recurso.getId() + " " + recurso.getTitulo() + " "
				+ recurso.getTipoEducativo().getDescripcion());
		// Exactly one file and one resource, so neither was duplicated on import.
		assertEquals(asList(1, 1), asList(importada.getArchivos().size(), importada.getRecursos().size()));
	}
}
