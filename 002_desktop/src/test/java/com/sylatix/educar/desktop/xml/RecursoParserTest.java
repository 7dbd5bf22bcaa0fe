/*
 * Tests that RecursoParser turns an info.xml byte stream into a Recurso, covering its fields, its
 * associations and the content class for each functional type id. infoXml builds one fixed
 * resource document and inserts a caller-given block at its end. parse encodes that text and feeds
 * it to a shared parser. contenido wraps a fragment in a tipo_funcional element with the given id
 * and returns only the parsed content. Most assertions join several getters with spaces, so one
 * string comparison checks many fields at once.
 */
package com.sylatix.educar.desktop.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * El info.xml de un recurso descargado se lee en un {@link Recurso} con el
 * contenido de la clase que indica el id de su tipo funcional.
 */
public class RecursoParserTest {

	/** Contenido de tipo funcional 5 (recurso simple). */
	public static final String SIMPLE = "<tipo_funcional id=\"5\"><recursosimple><cuerpo>Hola</cuerpo>"
			+ "<file>doc.html</file></recursosimple></tipo_funcional>";

	/** El info.xml de un recurso de los temas 30 (Matematica) y 31 (Numeros racionales). */
	public static String infoXml(long id, String titulo, String tipoFuncional) {
		// Only the id, the title and the last block vary; everything else is fixed. tipoFuncional
		// goes after screenshots, right before the closing recurso tag, so a caller can also
		// append trailing elements there.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><recurso><id>" + id + "</id><titulo>" + titulo
				+ "</titulo><descripcion>Actividad de fracciones</descripcion><fecha>03/05/2010</fecha>"
				+ "<version>2</version><small_icon>chico.jpg</small_icon><medium_icon>mediano.jpg</medium_icon>"
				+ "<tipo_rec_educativo id=\"3\" desc=\"Actividad\"/><editor id=\"2\" desc=\"educ.ar\"/>"
				+ "<temas><tema id=\"30\" desc=\"Matemática\"/><tema id=\"31\" desc=\"Números racionales\"/></temas>"
				+ "<etiquetas><etiqueta id=\"9\" desc=\"fracciones\"/></etiquetas><recursos_relacionados>"
				+ "<recurso_relacionado id=\"22\" titulo=\"Decimales\" tipo_rec_educativo_id=\"3\"/></recursos_relacionados>"
				+ "<screenshots><screenshot file=\"captura.jpg\"><descripcion>Pantalla</descripcion></screenshot>"
				+ "</screenshots>" + tipoFuncional + "</recurso>";
	}

	/**
	 * JUnit 4 makes a new test instance for each test method, so each test gets its own parser.
	 */
	private final RecursoParser parser = new RecursoParser();

	private Recurso parse(String xml) {
		// The bytes are UTF-8, matching the encoding in the prolog, so accented descriptions such
		// as the tema names decode correctly.
		return parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	private ContenidoFuncional contenido(int id, String xml) {
		// Example: contenido(9, "<enlace>…</enlace>") places <tipo_funcional
		// id="9"><enlace>…</enlace></tipo_funcional> after the screenshots. The surrounding
		// resource fields are not checked here.
		return parse(infoXml(1, "R", "<tipo_funcional id=\"" + id + "\">" + xml + "</tipo_funcional>")).getContenido();
	}

	@Test
	public void leeElRecursoConSusAsociaciones() throws Exception {
		Recurso recurso = parse(infoXml(21, "Fracciones", SIMPLE));
		// The tipo educativo and editor are compared through the desc attribute, not the id.
		assertEquals("21 Fracciones Actividad de fracciones 2 chico.jpg mediano.jpg Actividad educ.ar",
				recurso.getId() + " " + recurso.getTitulo() + " " + recurso.getDescripcion() + " "
						+ recurso.getVersion() + " " + recurso.getIconoChico() + " " + recurso.getIconoMediano() + " "
						+ recurso.getTipoEducativo().getDescripcion() + " " + recurso.getEditor().getDescripcion());
		// The date is read day first, so 03/05/2010 means 3 May 2010.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("03/05/2010"), recurso.getFecha());
		// The set's iteration order is not fixed, so the entries are sorted first; "30 Matemática"
		// sorts before "31 Números racionales".
		assertEquals("[30 Matemática, 31 Números racionales]", recurso.getTemas().stream()
				.map(tema -> tema.getId() + " " + tema.getDescripcion()).sorted().collect(Collectors.toList()).toString());
		// The fixture has exactly one etiqueta and one recurso relacionado, so next() takes that
		// one.
		assertEquals("fracciones", recurso.getEtiquetas().iterator().next().getDescripcion());
		RecursoRelacionado relacionado = recurso.getRecursosRelacionados().iterator().next();
		// All three values come from attributes: id, titulo and tipo_rec_educativo_id.
		assertEquals("22 Decimales 3", relacionado.getId() + " " + relacionado.getTitulo() + " "
				+ relacionado.getTipoEducativoId());
		Screenshot captura = recurso.getScreenshots().get(0);
		// The screenshot's file attribute becomes the filename. Its nested descripcion is separate
		// from the resource's own descripcion.
		assertEquals("captura.jpg Pantalla", captura.getFilename() + " " + captura.getDescripcion());
		// The cast checks that id 5 produced a ContenidoSimple; any other class fails the test
		// with a ClassCastException. The file element maps to getArchivo.
		ContenidoSimple simple = (ContenidoSimple) recurso.getContenido();
		assertEquals("Hola doc.html", simple.getCuerpo() + " " + simple.getArchivo());
	}

	@Test
	public void leeLosCamposQueSiguenAlContenido() {
		// derechos follows tipo_funcional, so this checks that parsing continues past the content
		// block and still reads both.
		Recurso recurso = parse(infoXml(21, "Fracciones", SIMPLE + "<derechos>Libres</derechos>"));
		assertEquals("Hola Libres", ((ContenidoSimple) recurso.getContenido()).getCuerpo() + " " + recurso.getDerechos());
	}

	@Test
	public void leeElContenidoDeCadaTipoFuncional() {
		// Each block below casts to the class expected for its id: 1 unidadhtml, 2 video, 4
		// descargable, 6 coleccion, 7 flash, 8 podcast, 9 enlace, 10 articulo, 13 galeria.
		ContenidoUnidadHtml unidad = (ContenidoUnidadHtml) contenido(1, "<unidadhtml><index_file>index.html"
				+ "</index_file><tipo_visualizacion id=\"2\" desc=\"Ventana\"/></unidadhtml>");
		assertEquals("index.html Ventana", unidad.getIndexFile() + " " + unidad.getTipoVisualizacion().getDescripcion());

		ContenidoVideo video = (ContenidoVideo) contenido(2, "<video><file>clase.flv</file>"
				+ "<audio_descripcion>audio.mp3</audio_descripcion><close_caption>cc.srt</close_caption></video>");
		assertEquals("clase.flv audio.mp3 cc.srt", video.getFile() + " " + video.getAudioDescripcion() + " "
				+ video.getCloseCaption());

		// file keeps the path "21/guia.pdf", while filename holds only the name.
		ContenidoDescargable descargable = (ContenidoDescargable) contenido(4, "<descargable><file>21/guia.pdf</file>"
				+ "<tipo id=\"1\" desc=\"PDF\"/><instrucciones>Imprimir</instrucciones><filename>guia.pdf</filename>"
				+ "<filesize>2048</filesize></descargable>");
		assertEquals("21/guia.pdf PDF Imprimir guia.pdf 2048", descargable.getArchivo() + " "
				+ descargable.getTipoArchivo().getDescripcion() + " " + descargable.getInstrucciones() + " "
				+ descargable.getNombreArchivo() + " " + descargable.getPesoArchivo());

		// Each coleccion item carries its own nested coleccion_item_tipo_funcional with id 9. That
		// inner block is parsed into a ContenidoEnlace as well.
		ContenidoColeccionRecursos coleccion = (ContenidoColeccionRecursos) contenido(6, "<coleccionderecursos>"
				+ "<cuerpo>Coleccion</cuerpo><coleccion_categorias><coleccion_categoria id=\"1\" desc=\"Juegos\" id_padre=\"0\"/>"
				+ "</coleccion_categorias><coleccion_items><coleccion_item rec_id=\"50\" categoria_id=\"1\" orden=\"2\" "
				+ "destacado=\"true\"><recurso titulo=\"Tangram\"><small_icon>t.jpg</small_icon></recurso>"
				+ "<coleccion_item_tipo_funcional id=\"9\"><enlace><url>http://tangram</url></enlace>"
				+ "</coleccion_item_tipo_funcional></coleccion_item></coleccion_items></coleccionderecursos>");
		CategoriaColeccionRecursos categoria = coleccion.getCategorias().get(0);
		// An id_padre of "0" comes back as padre 0.
		assertEquals("1 Juegos 0", categoria.getId() + " " + categoria.getDescripcion() + " " + categoria.getPadre());
		ColeccionRecursosItem item = coleccion.getItems().get(0);
		// rec_id maps to recursoId and categoria_id to categoria. The title comes from the nested
		// recurso attribute and the small icon from its small_icon element.
		assertEquals("50 1 2 true Tangram t.jpg http://tangram", item.getRecursoId() + " " + item.getCategoria() + " "
				+ item.getOrden() + " " + item.getDestacado() + " " + item.getTitulo() + " " + item.getIconoChico()
				+ " " + ((ContenidoEnlace) item.getContenidofuncional()).getUrl());

		ContenidoFlash flash = (ContenidoFlash) contenido(7, "<flash><file>juego.swf</file>"
				+ "<flash_vars>nivel=1</flash_vars><width>640</width><height>480</height></flash>");
		assertEquals("juego.swf nivel=1 640 480", flash.getFile() + " " + flash.getFlash_vars() + " "
				+ flash.getWidth() + " " + flash.getHeight());

		ContenidoPodcast podcast = (ContenidoPodcast) contenido(8, "<podcast><cuerpo>Radio</cuerpo><items><i>"
				+ "<titulo>Programa 1</titulo><audio_id>p1.mp3</audio_id></i></items></podcast>");
		// The podcast entries are read from the <i> elements under items.
		PodcastItem programa = podcast.getItems().iterator().next();
		assertEquals("Radio Programa 1 p1.mp3", podcast.getCuerpo() + " " + programa.getTitulo() + " "
				+ programa.getAudioId());

		ContenidoEnlace enlace = (ContenidoEnlace) contenido(9, "<enlace><url>http://www.educ.ar</url></enlace>");
		assertEquals("http://www.educ.ar", enlace.getUrl());

		// An empty articulo element only needs to produce the right class.
		assertTrue(contenido(10, "<articulo/>") instanceof ContenidoArticulo);

		ContenidoGaleriaImagenes galeria = (ContenidoGaleriaImagenes) contenido(13, "<galeriadeimagenes>"
				+ "<cuerpo>Fotos</cuerpo><galeriadeimagenes_items><galeriadeimagenes_item><titulo>Acto</titulo>"
				+ "<orden>1</orden><file>a.jpg</file><preview>a_p.jpg</preview><icon>a_i.jpg</icon>"
				+ "</galeriadeimagenes_item></galeriadeimagenes_items></galeriadeimagenes>");
		GaleriaImagenesItem foto = galeria.getItems().get(0);
		// In each gallery item, file maps to imagenId, preview to imagePreviewId and icon to
		// imageIconId.
		assertEquals("Fotos Acto 1 a.jpg a_p.jpg a_i.jpg", galeria.getCuerpo() + " " + foto.getTitulo() + " "
				+ foto.getOrden() + " " + foto.getImagenId() + " " + foto.getImagePreviewId() + " "
				+ foto.getImageIconId());
	}
}
