/*
 * Builds, once, a table from each DTO class to a map of JSON field name to DTO property name, and
 * hands the same table to every caller. The static field is created when the class is initialized,
 * which runs the constructor; the constructor fills the mappers field, and getMapper only reads it
 * afterwards. Several JSON names often lead to one property, so a payload that uses either naming
 * fills the same field. Lookups are by exact Class object, and two classes share one map instance,
 * so edits to that map reach both.
 */
package com.sylatix.educar.apidomain.converters;

import com.sylatix.educar.apidomain.api.Amount;
import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.domain.AlcanceGeografico;
import com.sylatix.educar.apidomain.domain.AlcanceTemporal;
import com.sylatix.educar.apidomain.domain.Audiencia;
import com.sylatix.educar.apidomain.domain.Autor;
import com.sylatix.educar.apidomain.domain.Bloque;
import com.sylatix.educar.apidomain.domain.CategoriaArticulo;
import com.sylatix.educar.apidomain.domain.CategoriaColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.Comentario;
import com.sylatix.educar.apidomain.domain.ContenidoArticulo;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoDesconocido;
import com.sylatix.educar.apidomain.domain.ContenidoEnlace;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Contribuyente;
import com.sylatix.educar.apidomain.domain.Destacado;
import com.sylatix.educar.apidomain.domain.DestacadoColeccion;
import com.sylatix.educar.apidomain.domain.Editor;
import com.sylatix.educar.apidomain.domain.EnlaceArticulo;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Extracurricular;
import com.sylatix.educar.apidomain.domain.Formato;
import com.sylatix.educar.apidomain.domain.Fuente;
import com.sylatix.educar.apidomain.domain.GaleriaImagenesItem;
import com.sylatix.educar.apidomain.domain.Idioma;
import com.sylatix.educar.apidomain.domain.Modalidad;
import com.sylatix.educar.apidomain.domain.Nota;
import com.sylatix.educar.apidomain.domain.Permiso;
import com.sylatix.educar.apidomain.domain.PodcastItem;
import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.RecursoRelacionado;
import com.sylatix.educar.apidomain.domain.Screenshot;
import com.sylatix.educar.apidomain.domain.SeccionArticulo;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.apidomain.domain.VideoArticulo;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that maps json field names to each corresponding DTO
 */
public class JSONMapper {

    /**
     * Created eagerly during class initialization, which the JVM runs once per class loader, so
     * every getInstance call returns this one object without any locking in this class.
     */
    protected static JSONMapper jSONMapper = new JSONMapper();

    /**
     * Map each class to its json mapper
     */
    protected Map<Class, Map<String, String>> mappers;

    /**
     * Singleton function, returns the current instance
     *
     * @return the jSONMapper.
     */
    public static JSONMapper getInstance() {

        // No lazy creation happens here; the constructor has already run by the time this method
        // can be called.
        return jSONMapper;
    }

    /**
     * Constructor, sets mapper by class
     */
    protected JSONMapper() {

        // A single raw-typed cursor reused for every class below; each section normally assigns a
        // fresh HashMap before filling it, so a section that skips that step keeps writing into
        // the previous class's map.
        Map mapper = null;

        //set recursos
        mappers = new HashMap<Class, Map<String, String>>();

        // Keys are JSON field names and values are Recurso property names; both the rec_-prefixed
        // and the bare spellings are listed, e.g. rec_descripcion and desc both resolve to
        // descripcion, and rec_tipo_funcional_id and tipo_funcional both resolve to contenido.
        mapper = new HashMap();
        mapper.put("rec_descripcion", "descripcion");
        mapper.put("rec_fecha", "fecha");
        mapper.put("rec_medium_icon_image_id", "iconoMediano");
        mapper.put("rec_small_icon_image_id", "iconoChico");
        mapper.put("etiquetas", "etiquetas");
        mapper.put("rec_tipo_funcional_id", "contenido");
        mapper.put("rec_titulo", "titulo");
        mapper.put("rec_id", "id");
        mapper.put("rec_cant_votos", "cantidadVotos");
        mapper.put("rec_cant_comentarios", "cantidadComentarios");
        mapper.put("rec_cant_descargas_offline", "cantidadDescargas");
        mapper.put("rec_cant_portafolios", "cantidadPortafolios");
        mapper.put("rec_cant_etiquetas_usuarios", "cantidadEtiquetas");
        mapper.put("rec_version", "version");
        mapper.put("small_icon_image_id", "iconoChico");
        mapper.put("medium_icon_image_id", "iconoMediano");
        mapper.put("tipo_rec_educativo", "tipoEducativo");
        mapper.put("alcances_geograficos", "alcanceGeografico");
        mapper.put("alcances_temporales", "alcanceTemporal");
        mapper.put("cant_descargas_offline", "cantidadDescargas");
        mapper.put("cant_votos", "cantidadVotos");
        mapper.put("cant_accesos", "cantidadAccesos");
        mapper.put("cant_portafolios", "cantidadPortafolios");
        mapper.put("cant_etiquetas_usuarios", "cantidadEtiquetas");
        mapper.put("cant_funcional", "cantidadFuncional");
        // A second put of the same key replaces the earlier value; both entries give
        // cantidadDescargas, so the map ends with one entry for cant_descargas_offline and the
        // same result.
        mapper.put("cant_descargas_offline", "cantidadDescargas");
        mapper.put("cant_descargas", "cantidadDescargas");
        mapper.put("tipo_funcional", "contenido");
        mapper.put("recursos_relacionados", "recursosRelacionados");
        mapper.put("cant_comentarios", "cantidadComentarios");
        mapper.put("formatos", "formato");
        mapper.put("extracurricular", "extracurricular");
        mapper.put("desc", "descripcion");

        mappers.put(Recurso.class, mapper);

        // Etiqueta
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Etiqueta.class, mapper);

        // TipoEducativo
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(TipoEducativo.class, mapper);

        // Autor
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Autor.class, mapper);

        // Contribuyente
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Contribuyente.class, mapper);

        // AlcanceGeografico
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(AlcanceGeografico.class, mapper);

        // AlcanceTemporal
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(AlcanceTemporal.class, mapper);

        // Fuentes
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Fuente.class, mapper);

        // Modalidades
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Modalidad.class, mapper);

        // Screenshot
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        // The JSON id is sent to idOnline rather than to a property named id.
        mapper.put("id", "idOnline");
        mappers.put(Screenshot.class, mapper);

        // Editores
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Editor.class, mapper);

        // Audiencia
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Audiencia.class, mapper);

        // Permiso
        mapper = new HashMap();
        mapper.put("ver_comentarios", "verComentarios");
        mapper.put("ver_votacion", "verVotacion");
        mappers.put(Permiso.class, mapper);

        // FlashContenido
        mapper = new HashMap();
        // The whole dotted string, such as data.file_id, is stored as a single key, so a lookup
        // finds it only if it uses the same dotted form, not a bare file_id.
        mapper.put("data.file_id", "file");
        mapper.put("data.flash_vars", "flash_vars");
        mapper.put("data.width", "width");
        mapper.put("data.height", "height");
        mappers.put(ContenidoFlash.class, mapper);

        // UnidadHTML
        mapper = new HashMap();
        mapper.put("data.file_id", "indexFile");
        mappers.put(ContenidoUnidadHtml.class, mapper);

        // RecursoSimple
        mapper = new HashMap();
        mapper.put("data.cuerpo", "cuerpo");
        mappers.put(ContenidoSimple.class, mapper);

        // RecursoEnlace
        mapper = new HashMap();
        mapper.put("data.url", "url");
        mappers.put(ContenidoEnlace.class, mapper);

        // RecursoDesconocido
        mapper = new HashMap();
        // An empty map is still registered so getMapper returns an empty map for this class
        // instead of null.
        mappers.put(ContenidoDesconocido.class, mapper);

        // RecursoVideo
        mapper = new HashMap();
        mapper.put("data.streaming.file_id", "streaming");
        mapper.put("data.descargable.file_id", "file");
        mapper.put("data.audio_description.file_id", "audioDescripcion");
        mapper.put("data.close_caption.file_id", "closeCaption");
        mappers.put(ContenidoVideo.class, mapper);

        // RecursoDescargable
        mapper = new HashMap();
        mapper.put("data.filename", "nombreArchivo");
        mapper.put("data.filesize", "pesoArchivo");
        mapper.put("data.file_id", "archivo");

        mappers.put(ContenidoDescargable.class, mapper);

        // RecursoPodcast
        mapper = new HashMap();
        mapper.put("data.cuerpo", "cuerpo");
        mapper.put("data.items", "items");
        mappers.put(ContenidoPodcast.class, mapper);

        // PodcastItem
        mapper = new HashMap();
        mapper.put("audio_id", "audioId");
        mappers.put(PodcastItem.class, mapper);

        // Articulo
        mapper = new HashMap();
        // Both the flat and the data.-prefixed spellings lead to the same two properties, so
        // either payload shape resolves fechaDespublicacion and seccionPrincipalId.
        mapper.put("fecha_despublicacion", "fechaDespublicacion");
        mapper.put("seccion_principal_id", "seccionPrincipalId");
        mapper.put("data.fecha_despublicacion", "fechaDespublicacion");
        mapper.put("data.seccion_principal_id", "seccionPrincipalId");
        mapper.put("data.secciones", "secciones");
        mapper.put("data.enlaces", "enlaces");
        mapper.put("data.categorias", "categorias");
        mapper.put("data.videos", "videos");

        mappers.put(ContenidoArticulo.class, mapper);

        // SeccionArticulo
        mapper = new HashMap();
        // Registered with no entries, again so a lookup yields an empty map rather than null.
        mappers.put(SeccionArticulo.class, mapper);

        // EnlaceArticulo
        mapper = new HashMap();
        // rec_articulo_enlace_id lands in id, so the link's own JSON identifier becomes the DTO
        // id.
        mapper.put("rec_articulo_html", "html");
        mapper.put("rec_articulo_enlace_id", "id");
        mappers.put(EnlaceArticulo.class, mapper);

        // CategoriaArticulo
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(CategoriaArticulo.class, mapper);

        // VideoArticulo
        mapper = new HashMap();
        // Unlike Screenshot, the JSON id here lands directly on the DTO id property.
        mapper.put("video_id", "id");
        mapper.put("video_titulo", "titulo");
        mappers.put(VideoArticulo.class, mapper);

        //Tema
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        // The value is itself a dotted property path, padre.id, whereas the
        // CategoriaColeccionRecursos entry further down maps id_padre straight to padre.
        mapper.put("id_padre", "padre.id");

        mappers.put(Tema.class, mapper);

        //Extracurricular
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Extracurricular.class, mapper);

        // Formato
        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mappers.put(Formato.class, mapper);

        // Destacados
        mapper = new HashMap();
        mapper.put("image_id", "imageId");
        // For Destacado, rec_id goes to recursoId; DestacadoColeccion below sends the same JSON
        // name to id instead.
        mapper.put("rec_id", "recursoId");
        mappers.put(Destacado.class, mapper);

        // Amount by TEMA
        mapper = new HashMap();
        // The JSON name cantidad becomes the property count on TemaAmountCounter.
        mapper.put("cantidad", "count");
        mappers.put(TemaAmountCounter.class, mapper);

        // Amount
        mapper = new HashMap();
        mapper.put("tipos_recursos_educativos", "tiposRecursosEducativos");
        mappers.put(Amount.class, mapper);

        //bloque UI
        mapper = new HashMap();
        mapper.put("bloque_sitio_id", "id");
        mappers.put(Bloque.class, mapper);

        // Portafolios
        mapper = new HashMap();
        // Three JSON names feed two properties: portafolio_descripcion and desc both resolve to
        // descripcion.
        mapper.put("portafolio_id", "id");
        mapper.put("portafolio_descripcion", "descripcion");
        mapper.put("desc", "descripcion");
        mappers.put(Portafolio.class, mapper);

        // Idiomas
        mapper = new HashMap();
        // Both desc and detalle resolve to descripcion.
        mapper.put("desc", "descripcion");
        mapper.put("detalle", "descripcion");
        mappers.put(Idioma.class, mapper);

        // TipoEducativo
        mapper = new HashMap();
        // TipoEducativo was already registered above; this put replaces that entry with a new map
        // holding the same single pair, so the lookup result is unchanged.
        mapper.put("desc", "descripcion");
        mappers.put(TipoEducativo.class, mapper);

        // Comments
        mapper = new HashMap();
        mapper.put("rec_id", "recursoId");
        // The JSON user identifier usr_id is mapped to the property usuario, not to a field with
        // an id suffix.
        mapper.put("usr_id", "usuario");
        mapper.put("fecha", "fecha");
        mapper.put("cuerpo", "cuerpo");
        mappers.put(Comentario.class, mapper);

        // Notes
        mapper = new HashMap();
        mapper.put("fecha", "fecha");
        mapper.put("cuerpo", "cuerpo");
        // Nota uses idRecurso for rec_id, while Comentario above uses recursoId for the same JSON
        // name.
        mapper.put("rec_id", "idRecurso");
        mappers.put(Nota.class, mapper);

        // ColeccionRecursos
        mapper = new HashMap();
        mapper.put("data.cuerpo", "cuerpo");
        mapper.put("data.items", "items");
        mapper.put("data.categorias", "categorias");
        // The JSON array data.destacados lands in destacadosColeccion, whose entries are described
        // by the DestacadoColeccion map registered next.
        mapper.put("data.destacados", "destacadosColeccion");
        mappers.put(ContenidoColeccionRecursos.class, mapper);

        mapper = new HashMap();
        // Here rec_id is the DTO's own id, unlike the Destacado, Comentario and
        // ColeccionRecursosItem maps.
        mapper.put("rec_id", "id");
        mappers.put(DestacadoColeccion.class, mapper);

        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        mapper.put("id_padre", "padre");
        mappers.put(CategoriaColeccionRecursos.class, mapper);

        mapper = new HashMap();
        // Carries the same small and medium icon names as Recurso, but without the rec_-prefixed
        // variants.
        mapper.put("rec_id", "recursoId");
        mapper.put("small_icon_image_id", "iconoChico");
        mapper.put("medium_icon_image_id", "iconoMediano");
        mappers.put(ColeccionRecursosItem.class, mapper);

        // GaleriaImagenes
        mapper = new HashMap();
        mapper.put("data.cuerpo", "cuerpo");
        mapper.put("data.items", "items");
        mappers.put(ContenidoGaleriaImagenes.class, mapper);

        mapper = new HashMap();
        mapper.put("desc", "descripcion");
        // image_id resolves to imagenId while image_preview_id and image_icon_id keep an English
        // imageXxx form.
        mapper.put("image_id", "imagenId");
        mapper.put("image_preview_id", "imagePreviewId");
        mapper.put("image_icon_id", "imageIconId");
        mappers.put(GaleriaImagenesItem.class, mapper);

        // RecursoRelacionado shares the GaleriaImagenesItem map instance
        mapper.put("small_icon_image_id", "iconoChico");
        mappers.put(RecursoRelacionado.class, mapper);


    }

    /**
     * Get the mapper for a specific class
     *
     * @param aClass the DTO class
     *
     * @return the json field mapping for the class, or null if none is registered
     */
    public Map<String, String> getMapper(Class aClass) {

        // HashMap.get returns the stored map itself, so a caller that modifies the result changes
        // what every later lookup for that class sees; a class never registered in the
        // constructor, including a subclass of a registered one, gives null.
        return mappers.get(aClass);
    }
}
