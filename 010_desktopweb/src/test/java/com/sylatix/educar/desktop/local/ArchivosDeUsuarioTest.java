package com.sylatix.educar.desktop.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.MiClaseRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.MisArchivosRepository;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.junit.Test;

/** Los archivos del usuario: subirlos, listarlos, verlos, borrarlos y agregarlos a una clase. */
public class ArchivosDeUsuarioTest extends BibliotecaLocalBase {

	@Test
	public void importarUnArchivoLoGuardaEnSuPropiaCarpeta() throws Exception {
		Archivo archivo = archivos().recuperarArchivo(subirArchivo("guia.txt", "Guía de lectura"));
		assertEquals("Guía de lectura", archivo.getTitulo());
		assertEquals("guia.txt", archivo.getNombre());
		assertEquals("texto", archivo.getTipo());
		assertTrue(archivo.getDireccion(), archivo.getDireccion().matches("archivos/[-0-9a-f]{36}/guia\\.txt"));
		assertEquals("texto de guia.txt", FileUtils.readFileToString(new File(DATOS, archivo.getDireccion()), "UTF-8"));
		assertEquals("Sin t&iacute;tulo", archivos().recuperarArchivo(subirArchivo("sin.txt", "")).getTitulo());
	}

	@Test
	public void listarYBuscarLosArchivos() throws Exception {
		long mapa = subirArchivo("mapa.png", "Mapa de Salta");
		subirArchivo("cuentos.doc", "Cuentos");
		Pedido buscados = get("/archivosDeUsuario.do", "palabraBuscada", "salta");
		assertEquals(jsp("misArchivos"), buscados.vista());
		List<Archivo> encontrados = buscados.modelo("archivos");
		assertEquals(1, encontrados.size());
		assertEquals(Long.valueOf(mapa), encontrados.get(0).getId());
		assertEquals("imagen", encontrados.get(0).getTipo());

		JSONArray todos = new JSONArray(get("/listarArchivosDeUsuario.do").texto());
		assertEquals(archivos().cantidadDeArchivos().intValue(), todos.length());
		assertTrue(todos.toString().contains("\"titulo\":\"Cuentos\""));
	}

	@Test
	public void detalleDeUnArchivo() throws Exception {
		long id = subirArchivo("plan.txt", "Plan anual");
		Pedido detalle = get("/detalleDeArchivo.do", "id", String.valueOf(id));
		assertEquals(jsp("detalleArchivoDeUsuario"), detalle.vista());
		assertEquals("Plan anual", detalle.<Archivo>modelo("archivo").getTitulo());
		assertEquals(jsp("archivoInexistente"), get("/detalleDeArchivo.do", "id", "999").vista());
	}

	@Test
	public void borrarUnArchivoYSuCarpeta() throws Exception {
		long id = subirArchivo("viejo.txt", "Viejo");
		File carpeta = new File(DATOS, archivos().recuperarArchivo(id).getDireccion()).getParentFile();
		Pedido borrar = get("/borrarArchivoDeUsuario.do", "idArchivo", String.valueOf(id));
		assertEquals(jsp("borrarArchivo"), borrar.vista());
		assertEquals(Boolean.TRUE, borrar.modelo("borroArchivo"));
		assertNull(archivos().recuperarArchivo(id));
		assertFalse(carpeta.exists());
		assertEquals(Boolean.FALSE, get("/borrarArchivoDeUsuario.do", "idArchivo", "999").modelo("borroArchivo"));
	}

	@Test
	public void importarUnArchivoAUnaClase() throws Exception {
		long clase = id(post("/miClaseCreate.do", "tituloClase", "Con lamina").redireccion());
		assertEquals("editarMiClase.do?id=" + clase + "&nuevaClase=true",
				subir("/archivoDeUsuarioMiClaseImport.do", "archivo", "lamina.png", "png".getBytes(StandardCharsets.UTF_8),
						"claseId", String.valueOf(clase), "nuevaClase", "true", "tituloArchivo", "Lamina").redireccion());
		assertEquals("Lamina", leer(() -> bean(MiClaseRepository.class).recuperarClase(clase).getArchivos().iterator().next())
				.getTitulo());
	}

	private static MisArchivosRepository archivos() {
		return bean(MisArchivosRepository.class);
	}
}
