package com.sylatix.educar.desktop.local;

import static com.sylatix.educar.desktop.local.RecursosLocalesTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Las carpetas, las etiquetas personales y las notas locales de los recursos. */
public class CarpetasEtiquetasNotasTest extends BibliotecaLocalBase {

	@Test
	public void crearCarpetaUnaSolaVezPorNombre() throws Exception {
		assertEquals("inicio.do?nombreCarpetaPersonal=Para+el+lunes",
				post("/carpeta.do", "nombreCarpetaSalvar", "Para el lunes").redireccion());
		assertNotNull(carpetas().getCarpetaPorNombre("Para el lunes"));
		assertTrue(post("/carpeta.do", "nombreCarpetaSalvar", "Para el lunes").redireccion().contains("existeCarpeta=true"));
		assertNotNull(carpetas().getCarpetaPorNombre("Para el lunes"));
	}

	@Test
	public void guardarCarpetaDesdeAjax() throws Exception {
		JSONObject json = new JSONObject(post("/guardarCarpeta.do", "nombreCarpeta", "Ajax").texto());
		assertEquals("Ajax", carpetas().getCarpeta(json.getJSONArray("idCarpeta").getLong(0)).getDescripcion());
		assertEquals("{}", post("/guardarCarpeta.do", "nombreCarpeta", "").texto());
	}

	@Test
	public void asignarABuscarPorCarpeta() throws Exception {
		assertEquals("verDetalleRecurso.do?id=102",
				post("/asignarCarpeta.do", "id", "102", "nombreCarpetaSalvar", "Lengua").redireccion());
		String carpeta = String.valueOf(carpetas().getCarpetaPorNombre("Lengua").getId());
		post("/asignarCarpeta.do", "id", "107", "carpetaSelect", carpeta, "nombreCarpetaSalvar", "");

		Pedido busqueda = get("/buscarRecursosPorCarpetas.do", "idCarpeta", carpeta);
		assertEquals(jsp("listaRecursos"), busqueda.vista());
		assertEquals("[102, 107]", ids(busqueda.<List<Recurso>>modelo("recursos")));
		assertEquals("Mis carpetas: Lengua", busqueda.modelo("tituloResultado"));
		assertEquals(jsp("carpetaInexistente"), get("/buscarRecursosPorCarpetas.do", "idCarpeta", "999").vista());
	}

	@Test
	public void asignarConElNombreEnOtraMayusculaUsaLaCarpetaExistente() throws Exception {
		post("/carpeta.do", "nombreCarpetaSalvar", "Ciencias");
		Long carpeta = carpetas().getCarpetaPorNombre("Ciencias").getId();
		int cantidad = carpetas().getCarpetas().size();
		assertEquals("verDetalleRecurso.do?id=106",
				post("/asignarCarpeta.do", "id", "106", "nombreCarpetaSalvar", "ciencias").redireccion());
		assertEquals(carpeta, recursos().buscarPorId(106L).getPortafolios().iterator().next().getId());
		assertEquals(cantidad, carpetas().getCarpetas().size());
	}

	@Test
	public void quitarUnRecursoDeSuCarpeta() throws Exception {
		post("/asignarCarpeta.do", "id", "104", "nombreCarpetaSalvar", "Quitar");
		String carpeta = String.valueOf(carpetas().getCarpetaPorNombre("Quitar").getId());
		assertEquals(1, recursos().buscarPorId(104L).getPortafolios().size());
		assertEquals("verDetalleRecurso.do?id=104",
				get("/borrarCarpetaRecurso.do", "idCarpeta", carpeta, "idRecurso", "104").redireccion());
		assertTrue(recursos().buscarPorId(104L).getPortafolios().isEmpty());
	}

	@Test
	public void borrarUnaCarpetaConRecursos() throws Exception {
		post("/asignarCarpeta.do", "id", "105", "nombreCarpetaSalvar", "Borrar");
		Long carpeta = carpetas().getCarpetaPorNombre("Borrar").getId();
		assertEquals("inicio.do", get("/carpeta.do", "borrarCarpetaId", String.valueOf(carpeta)).redireccion());
		assertNull(carpetas().getCarpeta(carpeta));
		assertTrue(recursos().buscarPorId(105L).getPortafolios().isEmpty());
	}

	@Test
	public void crearEtiquetaPersonalYAsignarlaAOtroRecurso() throws Exception {
		assertEquals("verDetalleRecurso.do?id=101",
				post("/crearEtiquetaPersonalizada.do", "idRecurso", "101", "nuevaEtiqueta", " repasar ").redireccion());
		EtiquetaPersonal repasar = etiqueta("repasar");
		post("/crearEtiquetaPersonalizada.do", "idRecurso", "103", "nuevaEtiqueta", "", "asignaEtiquetaPersonal",
				String.valueOf(repasar.getId()));
		assertEquals(repasar.getId(), recursos().buscarPorId(103L).getEtiquetasPersonales().iterator().next().getId());
		post("/crearEtiquetaPersonalizada.do", "idRecurso", "104", "asignaEtiquetaPersonal", String.valueOf(repasar.getId()));
		assertEquals(repasar.getId(), recursos().buscarPorId(104L).getEtiquetasPersonales().iterator().next().getId());
		post("/crearEtiquetaPersonalizada.do", "idRecurso", "101", "nuevaEtiqueta", "   ");
		assertEquals(1, recursos().buscarPorId(101L).getEtiquetasPersonales().size());
	}

	@Test
	public void buscarPorEtiquetaPersonal() throws Exception {
		post("/crearEtiquetaPersonalizada.do", "idRecurso", "102", "nuevaEtiqueta", "leer en casa");
		Pedido busqueda = get("/buscarRecursosPorEtiquetaPersonal.do", "etiquetaPersonalId",
				String.valueOf(etiqueta("leer en casa").getId()));
		assertEquals(jsp("listaRecursos"), busqueda.vista());
		assertEquals("[102]", ids(busqueda.<List<Recurso>>modelo("recursos")));
		assertEquals("Recursos de leer en casa", busqueda.modelo("tituloResultado"));
		assertEquals(jsp("etiquetaInexistente"), get("/buscarRecursosPorEtiquetaPersonal.do", "etiquetaPersonalId", "999").vista());
	}

	@Test
	public void borrarEtiquetaPersonal() throws Exception {
		post("/crearEtiquetaPersonalizada.do", "idRecurso", "106", "nuevaEtiqueta", "borrar");
		Long borrar = etiqueta("borrar").getId();
		assertEquals("verDetalleRecurso.do?id=106", get("/borrarEtiquetaPersonalizada.do", "idEtiquetaPersonal",
				String.valueOf(borrar), "idRecurso", "106").redireccion());
		assertTrue(recursos().buscarPorId(106L).getEtiquetasPersonales().isEmpty());
		assertNull(bean(EtiquetaPersonalRepository.class).buscarEtiquetaPersonal(borrar));
	}

	@Test
	public void modificarLaNotaLocal() throws Exception {
		assertEquals("verDetalleRecurso.do?id=108",
				post("/modificarNotaLocal.do", "idRecurso", "108", "cuerpoNota", "Usar en marzo").redireccion());
		Long nota = recursos().buscarPorId(108L).getNotaLocal().getId();
		post("/modificarNotaLocal.do", "idRecurso", "108", "idNotaLocal", String.valueOf(nota), "cuerpoNota", "Usar en abril");
		assertEquals(nota, recursos().buscarPorId(108L).getNotaLocal().getId());
		assertEquals("Usar en abril", recursos().buscarPorId(108L).getNotaLocal().getCuerpo());
	}

	private static CarpetaRepository carpetas() {
		return bean(CarpetaRepository.class);
	}

	private static BusquedaRecursoRepository recursos() {
		return bean(BusquedaRecursoRepository.class);
	}

	private static EtiquetaPersonal etiqueta(String descripcion) {
		for (EtiquetaPersonal etiqueta : bean(EtiquetaPersonalRepository.class).getEtiquetasPersonales()) {
			if (etiqueta.getDescripcion().equals(descripcion)) {
				return etiqueta;
			}
		}
		return null;
	}
}
