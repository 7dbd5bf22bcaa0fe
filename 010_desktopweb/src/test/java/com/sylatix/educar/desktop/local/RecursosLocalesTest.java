/*
 * Checks the read side of the local library against the fixture: RECURSOS resources with ids
 * counting up from SIMPLE, each with a different content kind. Each test sends requests through
 * get and compares the chosen JSP and model entries. The helpers ids, cantidades and descripciones
 * reduce collections to sorted strings (ids, id=count maps, descriptions), so checks do not depend
 * on the order in which the model returns them. ids is package-private and also used by
 * MiClaseTest.
 */
package com.sylatix.educar.desktop.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.api.SpecificAmountCounter;
import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoNavegarColeccion;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** La pagina de inicio, las busquedas y cada recurso segun su tipo de contenido. */
public class RecursosLocalesTest extends BibliotecaLocalBase {

	@Test
	public void inicioMuestraLasAreasLasCarpetasYLasCantidades() throws Exception {
		Pedido inicio = get("/inicio.do");
		assertEquals(jsp("inicio"), inicio.vista());
		// The model holds a Long, so the int constant is boxed to Long for equals to match.
		assertEquals(Long.valueOf(RECURSOS), inicio.modelo("cantidadRecursos"));
		// descripciones sorts, so this checks which areas exist, not their order.
		assertEquals("[Inicial, Primaria, Secundaria, Superior, Varios]", descripciones(inicio.<List<Tema>>modelo("areas")));
		assertEquals("[Actividad, Recurso audiovisual]", descripciones(inicio.<List<TipoEducativo>>modelo("tiposEducativos")));
		// The fixture has no portfolios, personal files or classes at this point.
		assertTrue(inicio.<Collection<?>>modelo("portafolios").isEmpty());
		assertEquals(Long.valueOf(0), inicio.modelo("cantidadArchivos"));
		assertEquals(Long.valueOf(0), inicio.modelo("cantidadClases"));
	}

	@Test
	public void ultimosIncorporadosPrimeroLosMasRecientes() throws Exception {
		Pedido ultimos = get("/ultimosIncorporados.do");
		assertEquals(jsp("listaRecursos"), ultimos.vista());
		List<Recurso> recursos = ultimos.modelo("recursos");
		assertEquals(RECURSOS, recursos.size());
		// Each import date must be no later than the previous one: newest first, ties allowed.
		for (int i = 1; i < recursos.size(); i++) {
			assertFalse(recursos.get(i).getFechaImportacion().after(recursos.get(i - 1).getFechaImportacion()));
		}
		assertEquals("Mis recursos descargados", ultimos.modelo("tituloBreadcrumb"));
	}

	@Test
	public void listarRecursosPorTituloSinLosYaElegidos() throws Exception {
		// recursos is an array whose first element holds the matches; 105 is sent as already
		// selected and must be left out.
		JSONArray recursos = new JSONObject(get("/listarRecursos.do", "palabra", "de ", "seleccionados", "105").texto())
				.getJSONArray("recursos").getJSONArray(0);
		// A TreeMap keyed by id gives a stable toString for the comparison.
		TreeMap<Long, String> titulos = new TreeMap<Long, String>();
		for (int i = 0; i < recursos.length(); i++) {
			titulos.put(recursos.getJSONObject(i).getLong("id"), recursos.getJSONObject(i).getString("titulo"));
		}
		assertEquals("{103=Juego de sumas, 104=Unidad de lectura, 108=Coleccion de numeros}", titulos.toString());
	}

	@Test
	public void buscarPorArea() throws Exception {
		Pedido area = get("/buscarRecursosPorArea.do", "areaId", "10");
		assertEquals(jsp("listaRecursos"), area.vista());
		// Area 10, Matemática, yields exactly these four ids.
		assertEquals("[101, 103, 105, 108]", ids(area.<List<Recurso>>modelo("recursos")));
		assertEquals("Recursos de Matemática", area.modelo("tituloResultado"));
	}

	@Test
	public void buscarPorEtiqueta() throws Exception {
		Pedido etiqueta = get("/buscarRecursosPorEtiqueta.do", "idEtiqueta", "8");
		assertEquals("[102, 107]", ids(etiqueta.<List<Recurso>>modelo("recursos")));
		// The result title uses the tag's own description.
		assertEquals("Recursos de poesia", etiqueta.modelo("tituloResultado"));
		// Tag search also sets tipoDeVista to "lista".
		assertEquals("lista", etiqueta.modelo("tipoDeVista"));
	}

	@Test
	public void busquedaAvanzadaConSusFiltrosYCantidades() throws Exception {
		Pedido todas = get("/busquedaAvanzada.do", "palabra", "fracciones");
		assertEquals(jsp("listaRecursos"), todas.vista());
		assertEquals("[101, 103]", ids(todas.<List<Recurso>>modelo("recursos")));
		// Facets map theme or type id to count: "{2=2}" means both matches are under theme 2, and
		// "{1=2}" puts both under type 1.
		assertEquals("{2=2}", cantidades(todas.<List<SpecificAmountCounter>>modelo("facetacionTemas")));
		assertEquals("{1=2}", cantidades(todas.<List<SpecificAmountCounter>>modelo("facetacionTipoEducativo")));

		// With an empty word the theme and type filters act alone, and the facets count within the
		// filtered set: "{12=3}" means theme 12 holds all three.
		Pedido filtrada = get("/busquedaAvanzada.do", "palabra", "", "temaId", "2", "tipoEducativoId", "3");
		assertEquals("[102, 106, 107]", ids(filtrada.<List<Recurso>>modelo("recursos")));
		assertEquals("{12=3}", cantidades(filtrada.<List<SpecificAmountCounter>>modelo("facetacionTemas")));
		assertEquals("Recurso audiovisual", filtrada.<TipoEducativo>modelo("tipoEducativoAplicado").getDescripcion());
		assertEquals("[Primaria]", descripciones(filtrada.<List<Tema>>modelo("filtroTemasAplicados")));
		// The title joins the applied type and then the applied theme descriptions.
		assertEquals("Recursos de Recurso audiovisual: Primaria", filtrada.modelo("tituloResultado"));
	}

	@Test
	public void detalleDeUnRecurso() throws Exception {
		Pedido detalle = get("/verDetalleRecurso.do", "id", String.valueOf(SIMPLE));
		assertEquals(jsp("mostrarDetalleRecurso"), detalle.vista());
		Recurso recurso = detalle.modelo("recurso");
		assertEquals("Fracciones", recurso.getTitulo());
		// The resource's themes include both the area and its level.
		assertEquals("[Matemática, Primaria]", descripciones(recurso.getTemas()));
		assertEquals("101/guia.html", ((ContenidoSimple) recurso.getContenido()).getArchivo());
		assertEquals(jsp("recursoInexistente"), get("/verDetalleRecurso.do", "id", "999").vista());
	}

	@Test
	public void visualizarSegunElTipoDeContenido() throws Exception {
		// The views follow the id order: SIMPLE + i must render vistas[i], so this array and the
		// fixture ids must stay aligned.
		String[] vistas = { "recursoSimple", "recursoVideo", "recursoFlash", "recursoUnidadHtml", "recursoDescargable",
				"recursoGaleriaImagenes", "recursoPodcast", "recursoColeccion" };
		for (int i = 0; i < RECURSOS; i++) {
			Pedido visualizar = get("/visualizarRecurso.do", "idRecurso", String.valueOf(SIMPLE + i));
			assertEquals(jsp(vistas[i]), visualizar.vista());
			assertEquals(Long.valueOf(SIMPLE + i), visualizar.<Recurso>modelo("recurso").getId());
			// Every visualizar page gets the same root requestUrl.
			assertEquals("http://localhost:80/", visualizar.modelo("requestUrl"));
		}
		Recurso planilla = get("/visualizarRecurso.do", "idRecurso", String.valueOf(DESCARGABLE)).modelo("recurso");
		ContenidoDescargable descargable = (ContenidoDescargable) planilla.getContenido();
		assertEquals("planilla.csv", descargable.getNombreArchivo());
		// The reported weight must equal the size of the file in the repository.
		assertEquals(Long.valueOf(new File(DATOS, "repositorio/105/planilla.csv").length()), descargable.getPesoArchivo());
		assertEquals(jsp("recursoInexistente"), get("/visualizarRecurso.do", "idRecurso", "999").vista());
	}

	@Test
	public void pantallaCompletaYContenidoSolo() throws Exception {
		assertEquals(jsp("recursoVideoFullscreen"), get("/visualizarRecursoFullscreen.do", "idRecurso", String.valueOf(VIDEO)).vista());
		assertEquals(jsp("recursoSimpleContenido"), get("/visualizarRecursoSimple.do", "idRecurso", String.valueOf(SIMPLE)).vista());
		Pedido podcast = get("/visualizarContenidoPodcast.do", "idRecurso", String.valueOf(PODCAST));
		assertEquals(jsp("recursoPodcastContent"), podcast.vista());
		// Podcast audio paths are relative to the repository and start with the resource id.
		assertEquals("107/programa1.mp3", ((ContenidoPodcast) podcast.<Recurso>modelo("recurso").getContenido())
				.getItems().iterator().next().getAudioId());
	}

	@Test
	public void coleccionYSusItems() throws Exception {
		Recurso coleccion = get("/visualizarRecurso.do", "idRecurso", String.valueOf(COLECCION)).modelo("recurso");
		// Items are copied into a list so they can be taken by index; the views checked below show
		// the first is simple and the second a podcast.
		List<ColeccionRecursosItem> items = new ArrayList<ColeccionRecursosItem>(
				((ContenidoColeccionRecursos) coleccion.getContenido()).getItems());
		String sumar = String.valueOf(items.get(0).getId()), cancion = String.valueOf(items.get(1).getId());
		String id = String.valueOf(COLECCION);

		// Category 1 is "Numeros" and holds two items.
		ResultadoNavegarColeccion categoria = get("/navegarColeccionRecursos.do", "recursoId", id, "categoriaId", "1")
				.modelo("resultado");
		assertEquals("Numeros", categoria.getCategoriaSeleccionada().getDescripcion());
		assertEquals(2, categoria.getItems().size());

		Pedido detalle = get("/verDetalleItemColeccion.do", "idRecurso", id, "idItem", sumar);
		assertEquals(jsp("detalleItemColeccion"), detalle.vista());
		assertEquals("Sumar", detalle.<ColeccionRecursosItem>modelo("item").getTitulo());
		Pedido item = get("/visualizarItemColeccion.do", "idRecurso", id, "idItem", sumar);
		assertEquals(jsp("itemColeccionSimple"), item.vista());
		assertEquals("108/sumar.html", ((ContenidoSimple) item.<ColeccionRecursosItem>modelo("item").getContenidofuncional()).getArchivo());
		// For an item, the fullscreen and content views follow its content type, here podcast.
		assertEquals(jsp("itemColeccionPodcastFullscreen"), get("/visualizarItemFullscreen.do", "idRecurso", id, "idItem", cancion).vista());
		assertEquals(jsp("itemColeccionPodcastContent"), get("/visualizarItemColeccionPodcast.do", "idRecurso", id, "idItem", cancion).vista());
	}

	@Test
	public void losArchivosDelRepositorioSeSirvenSinSalirDeEl() throws Exception {
		assertEquals("contenido de 106/gato.jpg", get("/archivosDelFilesystem.do", "rutaRelativa", "106/gato.jpg").texto());
		// A path that climbs out of the repository returns an empty body instead of the file.
		assertEquals("", get("/archivosDelFilesystem.do", "rutaRelativa", "../../pom.xml").texto());
	}

	/**
	 * Collects the ids into a TreeSet, giving a sorted string without duplicates such as "[101,
	 * 103]".
	 */
	static String ids(Collection<Recurso> recursos) {
		TreeSet<Long> ids = new TreeSet<Long>();
		for (Recurso r : recursos) {
			ids.add(r.getId());
		}
		return ids.toString();
	}

	/**
	 * Maps each counter's id to its count in id order; if an id repeats, the last count is kept.
	 */
	private static String cantidades(List<SpecificAmountCounter> contadores) {
		TreeMap<Long, Long> cantidades = new TreeMap<Long, Long>();
		for (SpecificAmountCounter c : contadores) {
			cantidades.put(c.getId(), c.getCount());
		}
		return cantidades.toString();
	}

	/**
	 * Calls getDescripcion by reflection so Tema, TipoEducativo and others share one helper; every
	 * element needs a public getDescripcion that returns String, or the call throws. The list is
	 * sorted before it is returned.
	 */
	private static String descripciones(Collection<?> objetos) throws Exception {
		List<String> descripciones = new ArrayList<String>();
		for (Object o : objetos) {
			descripciones.add((String) o.getClass().getMethod("getDescripcion").invoke(o));
		}
		Collections.sort(descripciones);
		return descripciones.toString();
	}
}
