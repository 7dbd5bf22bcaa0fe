/*
 * Drives the "Mi clase" pages through the request helpers and checks the results against
 * MiClaseRepository. Classes are created by posting to miClaseCreate.do through crear, which
 * returns the id from the detalleDeMiClase.do redirect; most tests build on that. Export writes
 * claseTemporal/clase.zip before opening a save dialog; with no display the dialog throws, so
 * exportar catches the HeadlessException and reads the zip from disk, and the import test uploads
 * that zip again. A class's collections are read inside leer.
 */
package com.sylatix.educar.desktop.local;

import static com.sylatix.educar.desktop.local.RecursosLocalesTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;

import java.awt.HeadlessException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.web.util.NestedServletException;

/** "Mi clase": crearla, editarla, verla, listarla, borrarla, exportarla e importarla. */
public class MiClaseTest extends BibliotecaLocalBase {

	@Test
	public void crearUnaClaseConRecursos() throws Exception {
		assertEquals(jsp("miClase"), get("/miClase.do").vista());
		// Resources are attached by repeating the recursosAdjuntos parameter once per id.
		long id = crear("Clase de fracciones", "recursosAdjuntos", "101", "recursosAdjuntos", "103");
		assertEquals("Clase de fracciones", clase(id).getTitulo());
		assertEquals("[101, 103]", recursosDe(id));
		// An empty title is stored as the HTML-escaped "Sin título" text.
		assertEquals("Sin t&iacute;tulo", clase(crear("")).getTitulo());
	}

	@Test
	public void editarUnaClase() throws Exception {
		long id = crear("Borrador", "recursosAdjuntos", "101");
		Pedido editar = get("/editarMiClase.do", "id", String.valueOf(id));
		assertEquals(jsp("miClase"), editar.vista());
		assertEquals("Borrador", editar.<Clase>modelo("miClase").getTitulo());
		// Posting with claseId updates that class instead of creating one: the same id comes back
		// and the resources are replaced, 101 by 102, not appended.
		assertEquals(id, crear("Clase final", "claseId", String.valueOf(id), "recursosAdjuntos", "102"));
		assertEquals("Clase final", clase(id).getTitulo());
		assertEquals("[102]", recursosDe(id));
	}

	@Test
	public void detalleDeUnaClase() throws Exception {
		long id = crear("Para ver el detalle");
		Pedido detalle = get("/detalleDeMiClase.do", "id", String.valueOf(id));
		assertEquals(jsp("detalleMiClase"), detalle.vista());
		assertEquals("Para ver el detalle", detalle.<Clase>modelo("miClase").getTitulo());
		// An unknown id such as 999 renders miClaseInexistente instead of failing.
		assertEquals(jsp("miClaseInexistente"), get("/detalleDeMiClase.do", "id", "999").vista());
	}

	@Test
	public void visualizarUnaClase() throws Exception {
		long id = crear("Para mostrar", "cuerpoClase", "Hoy vemos sumas");
		Pedido ver = get("/visualizarMiClase.do", "id", String.valueOf(id));
		assertEquals(jsp("miClaseContenido"), ver.vista());
		assertEquals("Hoy vemos sumas", ver.<Clase>modelo("miClase").getCuerpo());
	}

	@Test
	public void listarYBuscarLasClases() throws Exception {
		crear("Geografia de Salta");
		crear("Historia");
		Pedido todas = get("/clasesDeUsuario.do");
		assertEquals(jsp("misClases"), todas.vista());
		// Only a lower bound is checked: the unfiltered list must hold at least the two classes
		// created above.
		assertTrue(todas.<List<Clase>>modelo("misClases").size() >= 2);
		// The lowercase term matches "Geografia de Salta" and is echoed back as palabraBuscada;
		// "Historia" is filtered out.
		Pedido buscadas = get("/clasesDeUsuario.do", "palabraABuscar", "salta");
		assertEquals("salta", buscadas.modelo("palabraBuscada"));
		assertEquals(1, buscadas.<List<Clase>>modelo("misClases").size());
		assertEquals("Geografia de Salta", buscadas.<List<Clase>>modelo("misClases").get(0).getTitulo());
	}

	@Test
	public void borrarUnaClaseDesdeSuPagina() throws Exception {
		long id = crear("Para borrar");
		Pedido borrar = get("/borrarMiClase.do", "id", String.valueOf(id));
		assertEquals(jsp("borrarMiClase"), borrar.vista());
		// The first delete reports TRUE; repeating it for the now missing id reports FALSE.
		assertEquals(Boolean.TRUE, borrar.modelo("borroMiClase"));
		assertNull(clase(id));
		assertEquals(Boolean.FALSE, get("/borrarMiClase.do", "id", String.valueOf(id)).modelo("borroMiClase"));
	}

	@Test
	public void borrarUnaClaseDesdeAjax() throws Exception {
		long id = crear("Para borrar con ajax");
		// The ajax variant answers with an empty body.
		assertEquals("", get("/borrarMiClaseAjax.do", "id", String.valueOf(id)).texto());
		assertNull(clase(id));
	}

	@Test
	public void exportarArmaElZipAntesDeElegirDondeGuardarlo() throws Exception {
		// The uploaded personal file's id is attached to the class through the misArchivos
		// parameter.
		long archivo = subirArchivo("notas.txt", "Notas");
		long id = crear("Para exportar", "recursosAdjuntos", "101", "misArchivos", String.valueOf(archivo));
		TreeSet<String> entradas = new TreeSet<String>();
		// Entry names go into a sorted set, so a failure message lists them in order.
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(exportar(id)));
		for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
			entradas.add(e.getName());
		}
		// A personal file is stored in the zip under archivos/, then the name of the folder that
		// holds it on disk, taken from its stored direccion.
		String carpeta = new File(bean(MisArchivosRepository.class)
				.recuperarArchivo(archivo).getDireccion()).getParentFile().getName();
		assertTrue(entradas.toString(), entradas.contains("info.xml"));
		assertTrue(entradas.toString(), entradas.contains("archivos/" + carpeta + "/notas.txt"));
		assertTrue(entradas.toString(), entradas.contains("recursos/101/info.xml"));
	}

	@Test
	public void exportarFallaSiFaltaLaCarpetaDeUnArchivo() throws Exception {
		long archivo = subirArchivo("perdido.txt", "Perdido");
		// Deleting the file's folder makes export fail before any save dialog, so the page reports
		// exito FALSE instead of throwing.
		FileUtils.deleteDirectory(new File(DATOS, bean(MisArchivosRepository.class).recuperarArchivo(archivo).getDireccion())
				.getParentFile());
		Pedido exportar = get("/exportarMiClase.do", "miClaseId",
				String.valueOf(crear("Incompleta", "misArchivos", String.valueOf(archivo))));
		assertEquals(jsp("respuestaExportarMiClase"), exportar.vista());
		assertEquals(Boolean.FALSE, exportar.modelo("exito"));
	}

	@Test
	public void importarUnaClaseExportada() throws Exception {
		long archivo = subirArchivo("lamina.txt", "Lamina");
		byte[] zip = exportar(crear("Para importar", "recursosAdjuntos", "102", "misArchivos", String.valueOf(archivo)));
		// A successful import redirects to a URL that carries the new class id.
		long id = id(subir("/importarMiClase.do", "clase", "clase.zip", zip).redireccion());
		assertEquals("Para importar", clase(id).getTitulo());
		assertEquals("[102]", recursosDe(id));
		// The imported file is a new record: same title, but a different id from the original.
		Archivo importado = leer(() -> clases().recuperarClase(id).getArchivos().iterator().next());
		assertEquals("Lamina", importado.getTitulo());
		assertFalse(importado.getId().equals(archivo));
		// A file that is not a zip redirects to inicio.do with a mensajeDeClase parameter instead
		// of an id.
		assertTrue(subir("/importarMiClase.do", "clase", "clase.txt", "no es un zip".getBytes()).redireccion()
				.startsWith("inicio.do?mensajeDeClase="));
	}

	/** Exporta la clase: sin pantalla, el dialogo para guardarla falla, pero el zip ya esta armado. */
	private static byte[] exportar(long clase) throws Exception {
		try {
			get("/exportarMiClase.do", "miClaseId", String.valueOf(clase));
			// Reaching this line means the request did not throw, so a save dialog could have
			// opened.
			fail("Sin pantalla no se puede elegir donde guardar la clase");
		} catch (NestedServletException e) {
			// The servlet layer wraps the handler's exception; requiring HeadlessException as the
			// cause keeps any other failure failing the test.
			assertTrue(e.getCause() instanceof HeadlessException);
		}
		// The zip is complete before the dialog is tried, so it can be read from claseTemporal.
		return FileUtils.readFileToByteArray(new File(DATOS, "claseTemporal/clase.zip"));
	}

	private static long crear(String titulo, String... parametros) throws Exception {
		// Puts the tituloClase pair before the caller's pairs; parametros must come as name,
		// value, name, value.
		String[] todos = new String[parametros.length + 2];
		todos[0] = "tituloClase";
		todos[1] = titulo;
		System.arraycopy(parametros, 0, todos, 2, parametros.length);
		String destino = post("/miClaseCreate.do", todos).redireccion();
		// Any other redirect means the class was not saved; the message shows the actual target.
		assertTrue(destino, destino.startsWith("detalleDeMiClase.do?id="));
		return id(destino);
	}

	private static MiClaseRepository clases() {
		return bean(MiClaseRepository.class);
	}

	private static Clase clase(long id) {
		return clases().recuperarClase(id);
	}

	private static String recursosDe(long id) throws Exception {
		// Gives the class's resource ids as a sorted string such as "[101, 103]", read inside
		// leer.
		return leer(() -> ids(clases().recuperarClase(id).getRecursos()));
	}
}
