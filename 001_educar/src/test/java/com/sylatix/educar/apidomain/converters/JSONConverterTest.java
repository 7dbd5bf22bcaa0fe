/*
 * Exercises the singleton JSONConverter, which fills a target class from a JSON object through
 * key-to-property mappings. The tests cover the default mapping for Recurso: rec_ keys, the nested
 * tipo educativo, sets of etiquetas and temas with a parent taken from id_padre, and content
 * chosen by rec_tipo_funcional_id. They also cover an explicit map of keys to dotted paths, null
 * collections, and the order of a collection's highlighted items.
 */
package com.sylatix.educar.apidomain.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;

/**
 * Un recurso JSON del portal se convierte en un {@link Recurso} con sus temas,
 * etiquetas, tipo educativo y el contenido funcional de su tipo.
 */
public class JSONConverterTest {

	/**
	 * A fixture with rec_tipo_funcional_id 2, which maps to video content; the first test swaps
	 * only that value to 4 for a second case.
	 */
	private static final String RECURSO = "{\"rec_id\":15,\"rec_titulo\":\"El ciclo del agua\","
			+ "\"rec_descripcion\":\"Video sobre el agua\",\"rec_cant_votos\":4,"
			+ "\"tipo_rec_educativo\":{\"id\":3,\"desc\":\"Actividad\"},"
			+ "\"etiquetas\":[{\"id\":1,\"desc\":\"agua\"},{\"id\":2,\"desc\":\"lluvia\"}],"
			+ "\"temas\":[{\"id\":10,\"desc\":\"Ciencias naturales\",\"id_padre\":1}],"
			+ "\"rec_tipo_funcional_id\":2}";

	@Test
	public void convierteUnRecursoConSuContenido() throws Exception {
		Recurso recurso = (Recurso) JSONConverter.getInstance().convert(new JSONObject(RECURSO), Recurso.class);

		assertEquals(Long.valueOf(15), recurso.getId());
		assertEquals("El ciclo del agua", recurso.getTitulo());
		assertEquals("Video sobre el agua", recurso.getDescripcion());
		assertEquals(Integer.valueOf(4), recurso.getCantidadVotos());
		assertEquals(Long.valueOf(3), recurso.getTipoEducativo().getId());
		assertEquals("Actividad", recurso.getTipoEducativo().getDescripcion());
		// Tags are compared as a set of descriptions because the converted collection's order is
		// not fixed.
		Set<String> etiquetas = new HashSet<String>();
		for (Etiqueta etiqueta : recurso.getEtiquetas())
			etiquetas.add(etiqueta.getDescripcion());
		assertEquals(new HashSet<String>(java.util.Arrays.asList("agua", "lluvia")), etiquetas);
		Tema tema = recurso.getTemas().iterator().next();
		assertEquals("Ciencias naturales", tema.getDescripcion());
		// id_padre produces a parent Tema carrying only that id, 1.
		assertEquals(Long.valueOf(1), tema.getPadre().getId());
		assertTrue(recurso.getContenido() instanceof ContenidoVideo);

		// Changing only the functional type id to 4 switches the content to ContenidoDescargable,
		// so the content class depends on that one field.
		Recurso descargable = (Recurso) JSONConverter.getInstance().convert(
				new JSONObject(RECURSO.replace("\"rec_tipo_funcional_id\":2", "\"rec_tipo_funcional_id\":4")),
				Recurso.class);
		assertTrue(descargable.getContenido() instanceof ContenidoDescargable);
	}

	@Test
	public void dosClavesLlenanElMismoObjetoAnidado() throws Exception {
		// Keys map to dotted property paths. Both entries target padre, so the converter must
		// reuse one nested Tema; creating a new one per key would lose either the id or the
		// description.
		Map<String, String> mapeo = new HashMap<String, String>();
		mapeo.put("id_padre", "padre.id");
		mapeo.put("desc_padre", "padre.descripcion");
		Tema tema = (Tema) JSONConverter.getInstance().convert(
				new JSONObject("{\"id_padre\":1,\"desc_padre\":\"Inicial\"}"), Tema.class, mapeo);
		assertEquals(Long.valueOf(1), tema.getPadre().getId());
		assertEquals("Inicial", tema.getPadre().getDescripcion());
	}

	@Test
	public void unaListaOUnConjuntoNuloQuedaNulo() throws Exception {
		// An explicit JSON null leaves list and set properties null instead of empty.
		Recurso recurso = (Recurso) JSONConverter.getInstance().convert(
				new JSONObject("{\"rec_id\":15,\"screenshots\":null,\"autores\":null}"), Recurso.class);
		assertEquals(null, recurso.getScreenshots());
		assertEquals(null, recurso.getAutores());
	}

	@Test
	public void losDestacadosDeUnaColeccionSiguenSuOrden() throws Exception {
		// tipo_funcional id 6 gives collection content. The destacados list carries rec_id 3 with
		// orden 1 and rec_id 1 with orden 2.
		Recurso recurso = (Recurso) JSONConverter.getInstance().convert(new JSONObject("{\"rec_id\":30,"
				+ "\"tipo_funcional\":{\"id\":6,\"data\":{\"items\":[{\"rec_id\":1},{\"rec_id\":2},{\"rec_id\":3}],"
				+ "\"categorias\":[],\"destacados\":[{\"rec_id\":3,\"orden\":1},{\"rec_id\":1,\"orden\":2}]}}}"),
				Recurso.class);
		List<Long> destacados = new ArrayList<Long>();
		for (ColeccionRecursosItem item : ((ContenidoColeccionRecursos) recurso.getContenido()).getDestacados())
			destacados.add(item.getRecursoId());
		// The highlights follow orden, giving 3 then 1, not the order of items (1, 2, 3).
		assertEquals(java.util.Arrays.asList(3L, 1L), destacados);
	}
}
