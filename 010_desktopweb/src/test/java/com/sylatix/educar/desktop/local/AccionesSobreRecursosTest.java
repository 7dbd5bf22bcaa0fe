package com.sylatix.educar.desktop.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.File;
import java.util.Collections;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Test;
import org.springframework.web.util.NestedServletException;

/**
 * Exportar, importar y borrar un recurso, y las acciones que abren programas
 * del sistema: sin pantalla (java.awt.headless) no abren nada.
 */
public class AccionesSobreRecursosTest extends BibliotecaLocalBase {

	@Test
	public void exportarUnRecursoArmaSuZipAntesDePreguntarDondeGuardarlo() throws Exception {
		// The response reports failure, yet the zip under exportar is already complete, so
		// packaging happens before the step that fails.
		Pedido exportar = get("/exportarRecurso.do", "recursoId", String.valueOf(SIMPLE));
		assertEquals(jsp("respuestaExportar"), exportar.vista());
		assertEquals(Boolean.FALSE, exportar.modelo("exito"));
		assertEquals("Se produjo un error al empaquetar el recurso", exportar.modelo("mensaje"));
		ZipFile zip = new ZipFile(new File(DATOS, "exportar/101.zip"));
		TreeSet<String> entradas = new TreeSet<String>();
		// TreeSet sorts the entry names so the comparison does not depend on their order in the
		// zip.
		for (ZipEntry entrada : Collections.list(zip.entries())) {
			entradas.add(entrada.getName());
		}
		zip.close();
		assertEquals("[101/guia.html, 101/info.xml]", entradas.toString());
	}

	@Test
	public void exportarUnaImagenNecesitaElDialogoDeGuardar() throws Exception {
		// Without a screen the save dialog throws HeadlessException, which reaches the test
		// wrapped in NestedServletException.
		try {
			get("/exportarImagen.do", "rutaImagen", "106/gato.jpg");
			fail("Sin pantalla no se puede elegir donde guardar la imagen");
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof HeadlessException);
		}
		// The image stays in the repository after the failed export.
		assertTrue(new File(DATOS, "repositorio/106/gato.jpg").exists());
	}

	@Test
	public void importarUnZipDeRecursoYAsignarloALasCarpetas() throws Exception {
		// guardarCarpeta returns idCarpeta as a JSON array; its first element is the new folder's
		// id.
		long carpeta = new JSONObject(post("/guardarCarpeta.do", "nombreCarpeta", "Importados").texto()).getJSONArray("idCarpeta").getLong(0);
		byte[] zip = zipRecurso("201", "Importado a mano", LENGUA, ACTIVIDAD, ESCUELA, "5",
				"<recursosimple><cuerpo>Hola</cuerpo><file>201/hola.html</file></recursosimple>", "201/hola.html");
		assertEquals("verDetalleRecurso.do?id=201",
				subir("/importarRecurso.do", "recurso", "201.zip", zip, "carpeta", String.valueOf(carpeta)).redireccion());
		Recurso importado = recursos().buscarPorId(201L);
		assertEquals("Importado a mano", importado.getTitulo());
		assertEquals(Long.valueOf(carpeta), importado.getPortafolios().iterator().next().getId());
		assertTrue(new File(DATOS, "repositorio/201/hola.html").exists());
		// Once imported, the uploaded zip is not left under importar.
		assertFalse(new File(DATOS, "importar/201.zip").exists());
		// A file that is not a zip leads to the importarRecursoError view.
		assertEquals(jsp("importarRecursoError"), subir("/importarRecurso.do", "recurso", "notas.txt", "hola".getBytes()).vista());
	}

	@Test
	public void borrarUnRecursoSalvoQueEsteEnUnaClase() throws Exception {
		// Attaching FLASH to a class first makes its deletion refused, reported through
		// asignadoAClase.
		post("/miClaseCreate.do", "tituloClase", "Con sumas", "recursosAdjuntos", String.valueOf(FLASH));
		Pedido enClase = get("/borrarArchivo.do", "idRecurso", String.valueOf(FLASH));
		assertEquals(Boolean.FALSE, enClase.modelo("borroRecurso"));
		assertEquals(Boolean.TRUE, enClase.modelo("asignadoAClase"));

		Pedido borrar = get("/borrarArchivo.do", "idRecurso", String.valueOf(PODCAST));
		assertEquals(jsp("borrarRecurso"), borrar.vista());
		assertEquals(Boolean.TRUE, borrar.modelo("borroRecurso"));
		assertNull(recursos().buscarPorId(PODCAST));
		// Deleting removes the resource's folder under repositorio as well as its database entry.
		assertFalse(new File(DATOS, "repositorio/107").exists());
	}

	@Test
	public void lasAccionesQueAbrenProgramasDelSistemaNoHacenNadaSinPantalla() throws Exception {
		// Every check below depends on headless mode.
		assertTrue(GraphicsEnvironment.isHeadless());
		long archivo = subirArchivo("abrir.txt", "Para abrir");
		String[][] acciones = { { "/abrirRecursoDescargable.do", "indexFile", "105/planilla.csv" },
				{ "/abrirBrowserExterno.do", "url", "http://localhost:80/archivosDelFilesystem.do?rutaRelativa=101/guia.html" },
				{ "/visualizarRecursoUnidadHtmlFullscreen.do", "indexFile", "104/index.html" },
				{ "/descargarArchivo.do", "idRecurso", String.valueOf(SIMPLE) },
				{ "/abrirArchivoDeUsuario.do", "indexFile", "archivos/" + archivo + ".txt" } };
		for (String[] accion : acciones) {
			Pedido pedido = get(accion[0], accion[1], accion[2]);
			// The action path is the failure message: each action answers with an empty body, no
			// view and no redirect.
			assertEquals(accion[0], "", pedido.texto());
			assertNull(accion[0], pedido.vista());
			assertNull(accion[0], pedido.redireccion());
		}
		// Opening a file neither moves nor deletes it.
		assertTrue(new File(DATOS, "repositorio/105/planilla.csv").exists());
	}

	private static BusquedaRecursoRepository recursos() {
		return bean(BusquedaRecursoRepository.class);
	}
}
