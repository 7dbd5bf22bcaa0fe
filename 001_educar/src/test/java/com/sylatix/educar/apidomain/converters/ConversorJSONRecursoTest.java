/*
 * Checks that ConversorJSONRecurso turns a full portal resource into a Recurso. The test covers
 * plain fields, the icon URL built from the constructor's image base, nested catalogue objects,
 * and the content class chosen by tipo_funcional.id. recursoFull builds one fixed payload and
 * varies only that id; contenido converts it and keeps just the content. The video case also ties
 * the stored streaming path to Configurador's full online URL and to UrlRepository's files URL.
 */
package com.sylatix.educar.apidomain.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import com.sylatix.educar.apidomain.api.UrlRepository;
import com.sylatix.educar.apidomain.configuracion.Configurador;
import com.sylatix.educar.apidomain.domain.ContenidoArticulo;
import com.sylatix.educar.apidomain.domain.ContenidoDesconocido;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Recurso;

/**
 * Un "recurso full" del portal se convierte en un {@link Recurso} cuyo
 * contenido arma la fabrica de contenidos segun el tipo funcional.
 */
public class ConversorJSONRecursoTest {

	/**
	 * The data block holds video fields for every type. audio_description carries the literal text
	 * "null" as its file_id, which must not become a link.
	 */
	private static String recursoFull(int tipoFuncional) {
		return "{\"rec_id\":21,\"titulo\":\"Fracciones\",\"descripcion\":\"Actividad de fracciones\","
				+ "\"derechos\":\"CC\",\"fecha\":\"2010-05-03 10:20:00\",\"medium_icon_image_id\":\"77\","
				+ "\"alcances_geograficos\":[{\"id\":1,\"desc\":\"Nacional\"}],\"alcances_temporales\":[],"
				+ "\"temas\":[{\"id\":30,\"desc\":\"Matematica\"}],\"audiencias\":[],\"autores\":[{\"id\":4,\"desc\":\"Ana\"}],"
				+ "\"contribuyentes\":[],\"editor\":{\"id\":2,\"desc\":\"educ.ar\"},"
				+ "\"etiquetas\":[{\"id\":9,\"desc\":\"fracciones\"}],\"modalidades\":[],"
				+ "\"idiomas\":[{\"id\":1,\"detalle\":\"Espanol\"}],\"tipo_rec_educativo\":{\"id\":3,\"desc\":\"Actividad\"},"
				+ "\"tipo_funcional\":{\"id\":" + tipoFuncional + ",\"data\":{\"streaming\":{\"file_id\":\"s1\"},"
				+ "\"audio_description\":{\"file_id\":\"null\"},\"close_caption\":{\"file_id\":\"c1\"}}}}";
	}

	private static ContenidoFuncional contenido(int tipoFuncional) throws Exception {
		return new ConversorJSONRecurso("http://imagenes/").convertirJsonToRecursoFull(
				new JSONObject(recursoFull(tipoFuncional))).getContenido();
	}

	@Test
	public void armaElRecursoYElContenidoDeCadaTipo() throws Exception {
		Recurso recurso = new ConversorJSONRecurso("http://imagenes/").convertirJsonToRecursoFull(
				new JSONObject(recursoFull(2)));
		assertEquals(Long.valueOf(21), recurso.getId());
		assertEquals("Fracciones", recurso.getTitulo());
		assertEquals("http://imagenes/77", recurso.getIconoMediano());
		assertEquals("Actividad", recurso.getTipoEducativo().getDescripcion());
		assertEquals("educ.ar", recurso.getEditor().getDescripcion());
		assertEquals("Espanol", recurso.getIdiomas().iterator().next().getDescripcion());
		assertEquals(Long.valueOf(30), recurso.getTemas().iterator().next().getId());

		ContenidoVideo video = (ContenidoVideo) recurso.getContenido();
		// Streaming is kept as a relative path, /videos/archivos/ plus file_id. Prefixing the
		// configured video base then gives the same full URL that Configurador builds for file s1
		// and resource 21.
		assertEquals("/videos/archivos/s1", video.getStreaming());
		Configurador configurador = new Configurador();
		configurador.setVideoBaseUrl("http://portal/api");
		assertEquals("http://portal/api" + video.getStreaming(), configurador.getUrlVideoFormatoOnlineCompleta("s1", 21L));
		assertEquals(UrlRepository.getUrl("urlFilesFormatoOnline") + "c1", video.getCloseCaption());
		// A file_id of "null" yields an empty string instead of a files URL.
		assertEquals("", video.getAudioDescripcion());

		// Type ids 1, 5, 7, 8 and 10 each pick their content class; an unknown id such as 99 gives
		// ContenidoDesconocido rather than failing.
		assertTrue(contenido(1) instanceof ContenidoUnidadHtml);
		assertTrue(contenido(5) instanceof ContenidoSimple);
		assertTrue(contenido(7) instanceof ContenidoFlash);
		assertTrue(contenido(8) instanceof ContenidoPodcast);
		assertTrue(contenido(10) instanceof ContenidoArticulo);
		assertTrue(contenido(99) instanceof ContenidoDesconocido);
	}
}
