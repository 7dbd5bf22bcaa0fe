/*
 * Turns a resource descriptor XML stream into a Recurso object graph, using one XStream instance
 * configured in the constructor. The configuration maps XML element and attribute names to domain
 * classes and fields, and reads id and descripcion of catalog entries from attributes. It parses
 * dates as day/month/year and sends the two type-dependent parts, the main content and the
 * collection items, through ContenidoConverter and ColeccionContenidoConverter. Deserialization is
 * limited to null, primitives, String, dates, collections, maps and the domain package. The
 * instance is built once and reused by every parse call.
 */
package com.sylatix.educar.desktop.xml;

import com.sylatix.educar.apidomain.domain.AlcanceGeografico;
import com.sylatix.educar.apidomain.domain.AlcanceTemporal;
import com.sylatix.educar.apidomain.domain.Audiencia;
import com.sylatix.educar.apidomain.domain.Autor;
import com.sylatix.educar.apidomain.domain.CategoriaColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoArticulo;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoEnlace;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Contribuyente;
import com.sylatix.educar.apidomain.domain.Editor;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Fuente;
import com.sylatix.educar.apidomain.domain.GaleriaImagenesItem;
import com.sylatix.educar.apidomain.domain.Idioma;
import com.sylatix.educar.apidomain.domain.Modalidad;
import com.sylatix.educar.apidomain.domain.PodcastItem;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.RecursoRelacionado;
import com.sylatix.educar.apidomain.domain.Screenshot;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoArchivoDescargable;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.apidomain.domain.TipoVisualizacion;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.DateConverter;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.mapper.MapperWrapper;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class RecursoParser {
  /**
   * Built once per RecursoParser, and all aliases, converters and permissions live on it.
   */
  private XStream parser;

  public RecursoParser() {
    parser = initParser();
  }

  @SuppressWarnings("deprecation")
  public Recurso parse(InputStream file) {
    // The root element must map to Recurso, that is be named recurso, and any other allowed root
    // type makes the cast throw ClassCastException.
    return (Recurso) parser.fromXML(file);
  }

  @SuppressWarnings("serial")
  private XStream initParser() {
    // The name coder turns a dollar sign in a Java name into "_-" and leaves underscores as they
    // are. XML names such as recurso_relacionado therefore match the aliases below literally
    // instead of needing doubled underscores.
    XStream xstream = new XStream(new DomDriver("UTF-8", new XmlFriendlyNameCoder("_-", "_"))) {
      @SuppressWarnings("rawtypes")
      protected MapperWrapper wrapMapper(final MapperWrapper next) {
        return new MapperWrapper(next) {
          // XStream asks about a member declared on Object when an element matches no field of the
          // class being read. Answering false makes it skip such unknown elements instead of
          // failing.
          public boolean shouldSerializeMember(Class definedIn, String fieldName) {
            if (definedIn == Object.class) {
              return false;
            } else {
              return super.shouldSerializeMember(definedIn, fieldName);
            }
          }
        };
      }
    };

    // Dates are read with the single pattern dd/MM/yyyy, both as the default and as the only
    // accepted alternative, so any other layout fails to parse.
    xstream.registerConverter(new DateConverter("dd/MM/yyyy", new String[] { "dd/MM/yyyy" }));
    // As a local converter it applies only to Recurso's contenido field, written as
    // tipo_funcional; other fields keep the normal conversion.
    xstream.registerLocalConverter(Recurso.class, "contenido", new ContenidoConverter());
    // Registered globally, so it applies to every type its canConvert accepts.
    xstream.registerConverter(new LongConverter());

    setColeccionDeRecursosAliasAndAttributes(xstream);

    // configuracion xml del descriptor de recursos.
    xstream.alias("recurso", Recurso.class);
    xstream.alias("etiqueta", Etiqueta.class);
    xstream.alias("tema", Tema.class);
    xstream.alias("recurso_relacionado", RecursoRelacionado.class);
    xstream.alias("modalidad", Modalidad.class);
    xstream.alias("contribuyente", Contribuyente.class);
    xstream.alias("fuente", Fuente.class);
    xstream.alias("idioma", Idioma.class);
    xstream.alias("autor", Autor.class);
    xstream.alias("audiencia", Audiencia.class);
    xstream.alias("alcance_geografico", AlcanceGeografico.class);
    xstream.alias("alcance_temporal", AlcanceTemporal.class);

    // Element names for the content classes and their parts; podcast items are elements named i.
    xstream.alias("recursosimple", ContenidoSimple.class);
    xstream.alias("articulo", ContenidoArticulo.class);
    xstream.alias("coleccionderecursos", ContenidoColeccionRecursos.class);
    xstream.alias("flash", ContenidoFlash.class);
    xstream.alias("video", ContenidoVideo.class);
    xstream.alias("podcast", ContenidoPodcast.class);
    xstream.alias("unidadhtml", ContenidoUnidadHtml.class);
    xstream.alias("descargable", ContenidoDescargable.class);
    xstream.alias("i", PodcastItem.class);
    xstream.alias("screenshot", Screenshot.class);
    xstream.alias("tipoArchivo", TipoArchivoDescargable.class);
    xstream.alias("enlace", ContenidoEnlace.class);
    xstream.alias("galeriadeimagenes", ContenidoGaleriaImagenes.class);
    xstream.alias("galeriadeimagenes_item", GaleriaImagenesItem.class);

    // Global attribute alias: a field named filename that is written as an attribute is read from
    // the file attribute. Only Screenshot uses it as an attribute, so a screenshot looks like
    // <screenshot file="..."/>.
    xstream.aliasAttribute("file", "filename");
    xstream.useAttributeFor(Screenshot.class, "filename");

    // Field aliases are per class, so "file" maps to imagenId in a gallery item and to archivo in
    // downloadable or simple content, without clashing with Screenshot's file attribute.
    xstream.aliasField("cuerpo", ContenidoGaleriaImagenes.class, "cuerpo");
    xstream.aliasField("galeriadeimagenes_items", ContenidoGaleriaImagenes.class, "items");
    xstream.aliasField("titulo", GaleriaImagenesItem.class, "titulo");
    xstream.aliasField("descripcion", GaleriaImagenesItem.class, "descripcion");
    xstream.aliasField("orden", GaleriaImagenesItem.class, "orden");
    xstream.aliasField("file", GaleriaImagenesItem.class, "imagenId");
    xstream.aliasField("preview", GaleriaImagenesItem.class, "imagePreviewId");
    xstream.aliasField("icon", GaleriaImagenesItem.class, "imageIconId");

    xstream.aliasField("audio_id", PodcastItem.class, "audioId");

    xstream.aliasField("tipo_visualizacion", ContenidoUnidadHtml.class, "tipoVisualizacion");
    xstream.aliasField("index_file", ContenidoUnidadHtml.class, "indexFile");

    xstream.aliasField("file", ContenidoDescargable.class, "archivo");
    xstream.aliasField("tipo", ContenidoDescargable.class, "tipoArchivo");
    xstream.aliasField("instrucciones", ContenidoDescargable.class, "instrucciones");
    xstream.aliasField("filename", ContenidoDescargable.class, "nombreArchivo");
    xstream.aliasField("filesize", ContenidoDescargable.class, "pesoArchivo");

    xstream.aliasField("url", ContenidoEnlace.class, "url");

    xstream.aliasField("tipo_rec_educativo", Recurso.class, "tipoEducativo");
    xstream.aliasField("small_icon", Recurso.class, "iconoChico");
    xstream.aliasField("medium_icon", Recurso.class, "iconoMediano");

    xstream.aliasField("recursos_relacionados", Recurso.class, "recursosRelacionados");
    xstream.aliasField("alcances_geograficos", Recurso.class, "alcanceGeografico");
    xstream.aliasField("alcances_temporales", Recurso.class, "alcanceTemporal");
    // tipo_funcional is the element that carries the content type id and is read by
    // ContenidoConverter.
    xstream.aliasField("tipo_funcional", Recurso.class, "contenido");

    xstream.aliasField("fecha_finalizacion", ContenidoArticulo.class, "fechaFinalizacion");
    xstream.aliasField("file", ContenidoSimple.class, "archivo");
    xstream.aliasField("audio_descripcion", ContenidoVideo.class, "audioDescripcion");
    xstream.aliasField("close_caption", ContenidoVideo.class, "closeCaption");

    // Every descripcion field read as an attribute comes from desc, so catalog entries look like
    // <tema id="3" desc="..."/>, with id parsed into the field's type.
    xstream.aliasAttribute("desc", "descripcion");
    xstream.useAttributeFor(Etiqueta.class, "id");
    xstream.useAttributeFor(Etiqueta.class, "descripcion");
    xstream.useAttributeFor(Tema.class, "id");
    xstream.useAttributeFor(Tema.class, "descripcion");
    xstream.useAttributeFor(Modalidad.class, "id");
    xstream.useAttributeFor(Modalidad.class, "descripcion");
    xstream.useAttributeFor(Contribuyente.class, "id");
    xstream.useAttributeFor(Contribuyente.class, "descripcion");
    xstream.useAttributeFor(Fuente.class, "id");
    xstream.useAttributeFor(Fuente.class, "descripcion");
    xstream.useAttributeFor(Editor.class, "id");
    xstream.useAttributeFor(Editor.class, "descripcion");
    xstream.useAttributeFor(Idioma.class, "id");
    xstream.useAttributeFor(Idioma.class, "descripcion");
    xstream.useAttributeFor(Autor.class, "id");
    xstream.useAttributeFor(Autor.class, "descripcion");
    xstream.useAttributeFor(Audiencia.class, "id");
    xstream.useAttributeFor(Audiencia.class, "descripcion");
    xstream.useAttributeFor(AlcanceGeografico.class, "id");
    xstream.useAttributeFor(AlcanceGeografico.class, "descripcion");
    xstream.useAttributeFor(AlcanceTemporal.class, "id");
    xstream.useAttributeFor(AlcanceTemporal.class, "descripcion");

    xstream.useAttributeFor(TipoEducativo.class, "id");
    xstream.useAttributeFor(TipoEducativo.class, "descripcion");
    xstream.useAttributeFor(TipoArchivoDescargable.class, "id");
    xstream.useAttributeFor(TipoArchivoDescargable.class, "descripcion");

    xstream.useAttributeFor(TipoVisualizacion.class, "id");
    xstream.useAttributeFor(TipoVisualizacion.class, "descripcion");

    // A related resource carries id, titulo and tipo_rec_educativo_id as attributes, the last read
    // into tipoEducativoId.
    xstream.aliasAttribute("tipo_rec_educativo_id", "tipoEducativoId");
    xstream.useAttributeFor(RecursoRelacionado.class, "id");
    xstream.useAttributeFor(RecursoRelacionado.class, "titulo");
    xstream.useAttributeFor(RecursoRelacionado.class, "tipoEducativoId");

    // Starts from no allowed types and then opens only the listed ones. Any other class named in
    // the XML makes deserialization fail with an exception rather than being instantiated.
    xstream.addPermission(NoTypePermission.NONE);
    xstream.addPermission(NullPermission.NULL);
    xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
    xstream.allowTypes(new Class[] { String.class });
    // Hierarchy permissions also admit subclasses and implementations, such as the concrete list
    // classes XStream builds for collection fields.
    xstream.allowTypeHierarchy(Date.class);
    xstream.allowTypeHierarchy(Collection.class);
    xstream.allowTypeHierarchy(Map.class);
    // The ** wildcard admits the domain package and all of its subpackages.
    xstream.allowTypesByWildcard(new String[] { "com.sylatix.educar.apidomain.domain.**" });

    return xstream;
  }

  /**
   * Configures collection content: its categorias list comes from coleccion_categorias, with each
   * coleccion_categoria carrying id, desc and id_padre (read into padre) as attributes. Its items
   * list comes from coleccion_items.
   */
  private void setColeccionDeRecursosAliasAndAttributes(XStream xstream) {
    xstream.alias("coleccionderecursos", ContenidoColeccionRecursos.class);
    xstream.aliasField("coleccion_categorias", ContenidoColeccionRecursos.class, "categorias");

    xstream.alias("coleccion_categoria", CategoriaColeccionRecursos.class);
    xstream.aliasAttribute("id_padre", "padre");
    xstream.useAttributeFor(CategoriaColeccionRecursos.class, "padre");
    xstream.useAttributeFor(CategoriaColeccionRecursos.class, "id");
    xstream.useAttributeFor(CategoriaColeccionRecursos.class, "descripcion");

    xstream.aliasField("coleccion_items", ContenidoColeccionRecursos.class, "items");
    // As a local converter only the items field uses the custom reader, which returns an ArrayList
    // of ColeccionRecursosItem built from the coleccion_item children.
    xstream.registerLocalConverter(ContenidoColeccionRecursos.class, "items",
        new ColeccionContenidoConverter());
  }
}
