/*
 * JPA entity for the RECURSOS table that gathers a resource's scalar metadata, its links to
 * catalog entities, two owned one-to-one parts, a set of join-table collections and its
 * screenshots, plus transient counters and flags that are never written. Saving a Recurso cascades
 * to different related entities in different ways: one-to-one parts and screenshots follow every
 * operation, most catalog links follow only merge, and temas, etiquetasPersonales and portafolios
 * follow none. agregarTemas works on the live temas set, so setTemas (or loading from the
 * database) must happen first.
 */
package com.sylatix.educar.apidomain.domain;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Recurso educativo. Es a la vez el objeto que devuelve la API del portal, el
 * que se lee del info.xml de un recurso descargado y el que se guarda en la
 * base local (con el id del portal). Las cantidades, el puntaje y los estados
 * (descargado, actualizable, solicitado) sólo valen para el recurso en línea.
 */
@Entity
@Table(name = "RECURSOS")
public class Recurso {

	/**
	 * No generator is declared, so the id must be set by the caller before persisting; two Recurso
	 * objects with the same id map to the same row.
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	/**
	 * The declared length sizes the column when the schema is built from this mapping; longer
	 * titles do not fit it.
	 */
	@Column(name = "TITULO", length = 1000)
	private String titulo;

	@Column(name = "DESCRIPCION", length = 10000)
	private String descripcion;

	@Column(name = "DERECHOS", length = 4000)
	private String derechos;

	/**
	 * TIMESTAMP keeps both date and time of day, not just the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHA")
	private Date fecha;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAIMPORTACION")
	private Date fechaImportacion;

	@Column(name = "VERSIONRECURSO")
	private Long version;

	@Column(name = "ICONOCHICO", length = 1000)
	private String iconoChico;

	@Column(name = "ICONOMEDIANO", length = 1000)
	private String iconoMediano;

	/**
	 * Kept as free text; nothing here parses or validates it.
	 */
	@Column(name = "DURACION")
	private String duracion;

	/**
	 * MERGE cascade only: merging the Recurso also merges its TipoEducativo, but persist and
	 * remove do not reach it, so many resources can share one type row.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE })
	@JoinColumn(name = "IDTIPOEDUCATIVO")
	private TipoEducativo tipoEducativo;

	@ManyToOne(cascade = { CascadeType.MERGE })
	@JoinColumn(name = "IDEDITOR")
	private Editor editor;

	/**
	 * Cascade ALL makes the ContenidoFuncional row follow the Recurso: it is saved with it and
	 * deleted when the Recurso is removed.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDCONTENIDO")
	private ContenidoFuncional contenido;

	/**
	 * Same full cascade as contenido: the NotaLocal lives and dies with its Recurso.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDNOTALOCAL")
	private NotaLocal notaLocal;

	/**
	 * No cascade: each Tema must already be in the database when the Recurso is saved, since only
	 * the RECURSO_TEMA links are written.
	 */
	@ManyToMany
	@JoinTable(name = "RECURSO_TEMA", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDTEMA"))
	private Set<Tema> temas;

	/**
	 * Merging the Recurso merges its Etiqueta entries too, so new tags coming from the portal are
	 * stored along with it.
	 */
	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_ETIQUETA", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDETIQUETA"))
	private Set<Etiqueta> etiquetas;

	/**
	 * No cascade: EtiquetaPersonal rows must exist already; only the link rows are written.
	 */
	@ManyToMany
	@JoinTable(name = "RECURSO_ETIQUETAPERSONAL", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDETIQUETAPERSONAL"))
	private Set<EtiquetaPersonal> etiquetasPersonales;

	/**
	 * No cascade, and the join table is RECURSO_CARPETA; Portafolio rows must already exist.
	 */
	@ManyToMany
	@JoinTable(name = "RECURSO_CARPETA", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDCARPETA"))
	private Set<Portafolio> portafolios;

	/**
	 * This set and those below through recursosRelacionados cascade MERGE only, so merging a
	 * Recurso inserts or updates the related catalog rows and their links, while removing it
	 * leaves those rows in place.
	 */
	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_AUTOR", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDAUTOR"))
	private Set<Autor> autores;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_MODALIDAD", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDMODALIDAD"))
	private Set<Modalidad> modalidades;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_IDIOMA", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDIDIOMA"))
	private Set<Idioma> idiomas;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_CONTRIBUYENTE", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDCONTRIBUYENTE"))
	private Set<Contribuyente> contribuyentes;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_FUENTE", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDFUENTE"))
	private Set<Fuente> fuentes;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_AUDIENCIA", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDAUDIENCIA"))
	private Set<Audiencia> audiencias;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_ALCANCEGEOGRAFICO", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDALCANCEGEOGRAFICO"))
	private Set<AlcanceGeografico> alcanceGeografico;

	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_ALCANCETEMPORAL", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDALCANCETEMPORAL"))
	private Set<AlcanceTemporal> alcanceTemporal;

	/**
	 * Related resources are stored as RecursoRelacionado rows keyed by the related resource's id
	 * and linked through RECURSO_RELACIONADO.
	 */
	@ManyToMany(cascade = { CascadeType.MERGE })
	@JoinTable(name = "RECURSO_RELACIONADO", joinColumns = @JoinColumn(name = "IDRECURSO"), inverseJoinColumns = @JoinColumn(name = "IDRELACIONADO"))
	private Set<RecursoRelacionado> recursosRelacionados;

	/**
	 * Unidirectional one-to-many: the IDRECURSO foreign key sits in SCREENSHOTS and is managed
	 * from this side; cascade ALL saves and deletes screenshots with the resource, and no order
	 * column is mapped, so the list order is not stored.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "IDRECURSO")
	private List<Screenshot> screenshots;

	/**
	 * This and the following transient fields are never written to or read from the database, so a
	 * Recurso loaded from the local base has them null (or false for the boolean flags).
	 */
	@Transient
	private Integer puntaje;

	@Transient
	private Integer cantidadVotos;

	@Transient
	private Integer cantidadComentarios;

	@Transient
	private Integer cantidadDescargas;

	@Transient
	private Integer cantidadPortafolios;

	@Transient
	private Integer cantidadEtiquetas;

	@Transient
	private Integer cantidadAccesos;

	@Transient
	private Integer cantidadFuncional;

	@Transient
	private Long pesoArchivo;

	/**
	 * Primitive booleans, so they default to false rather than null.
	 */
	@Transient
	private boolean descargado;

	@Transient
	private boolean actualizable;

	@Transient
	private boolean solicitado;

	/**
	 * Agrega temas a los del recurso (por ejemplo los padres de sus temas).
	 */
	public void agregarTemas(Set<Tema> nuevosTemas) {
		// Needs temas to be non-null. Because it is a Set and Tema equality goes by id, adding
		// temas with ids 2 and 5 to a set holding id 5 leaves ids 5 and 2, with no duplicate.
		getTemas().addAll(nuevosTemas);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDerechos() {
		return derechos;
	}

	public void setDerechos(String derechos) {
		this.derechos = derechos;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Date getFechaImportacion() {
		return fechaImportacion;
	}

	public void setFechaImportacion(Date fechaImportacion) {
		this.fechaImportacion = fechaImportacion;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public String getIconoChico() {
		return iconoChico;
	}

	public void setIconoChico(String iconoChico) {
		this.iconoChico = iconoChico;
	}

	public String getIconoMediano() {
		return iconoMediano;
	}

	public void setIconoMediano(String iconoMediano) {
		this.iconoMediano = iconoMediano;
	}

	public String getDuracion() {
		return duracion;
	}

	public void setDuracion(String duracion) {
		this.duracion = duracion;
	}

	public TipoEducativo getTipoEducativo() {
		return tipoEducativo;
	}

	public void setTipoEducativo(TipoEducativo tipoEducativo) {
		this.tipoEducativo = tipoEducativo;
	}

	public Editor getEditor() {
		return editor;
	}

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	public ContenidoFuncional getContenido() {
		return contenido;
	}

	public void setContenido(ContenidoFuncional contenido) {
		this.contenido = contenido;
	}

	public NotaLocal getNotaLocal() {
		return notaLocal;
	}

	public void setNotaLocal(NotaLocal notaLocal) {
		this.notaLocal = notaLocal;
	}

	/**
	 * Returns the live set, not a copy; changes made through it change the entity.
	 */
	public Set<Tema> getTemas() {
		return temas;
	}

	/**
	 * Replaces the set reference; agregarTemas afterwards adds into the set passed here.
	 */
	public void setTemas(Set<Tema> temas) {
		this.temas = temas;
	}

	public Set<Etiqueta> getEtiquetas() {
		return etiquetas;
	}

	public void setEtiquetas(Set<Etiqueta> etiquetas) {
		this.etiquetas = etiquetas;
	}

	public Set<EtiquetaPersonal> getEtiquetasPersonales() {
		return etiquetasPersonales;
	}

	public void setEtiquetasPersonales(Set<EtiquetaPersonal> etiquetasPersonales) {
		this.etiquetasPersonales = etiquetasPersonales;
	}

	public Set<Portafolio> getPortafolios() {
		return portafolios;
	}

	public void setPortafolios(Set<Portafolio> portafolios) {
		this.portafolios = portafolios;
	}

	public Set<Autor> getAutores() {
		return autores;
	}

	public void setAutores(Set<Autor> autores) {
		this.autores = autores;
	}

	public Set<Modalidad> getModalidades() {
		return modalidades;
	}

	public void setModalidades(Set<Modalidad> modalidades) {
		this.modalidades = modalidades;
	}

	public Set<Idioma> getIdiomas() {
		return idiomas;
	}

	public void setIdiomas(Set<Idioma> idiomas) {
		this.idiomas = idiomas;
	}

	public Set<Contribuyente> getContribuyentes() {
		return contribuyentes;
	}

	public void setContribuyentes(Set<Contribuyente> contribuyentes) {
		this.contribuyentes = contribuyentes;
	}

	public Set<Fuente> getFuentes() {
		return fuentes;
	}

	public void setFuentes(Set<Fuente> fuentes) {
		this.fuentes = fuentes;
	}

	public Set<Audiencia> getAudiencias() {
		return audiencias;
	}

	public void setAudiencias(Set<Audiencia> audiencias) {
		this.audiencias = audiencias;
	}

	public Set<AlcanceGeografico> getAlcanceGeografico() {
		return alcanceGeografico;
	}

	public void setAlcanceGeografico(Set<AlcanceGeografico> alcanceGeografico) {
		this.alcanceGeografico = alcanceGeografico;
	}

	public Set<AlcanceTemporal> getAlcanceTemporal() {
		return alcanceTemporal;
	}

	public void setAlcanceTemporal(Set<AlcanceTemporal> alcanceTemporal) {
		this.alcanceTemporal = alcanceTemporal;
	}

	public Set<RecursoRelacionado> getRecursosRelacionados() {
		return recursosRelacionados;
	}

	public void setRecursosRelacionados(Set<RecursoRelacionado> recursosRelacionados) {
		this.recursosRelacionados = recursosRelacionados;
	}

	public List<Screenshot> getScreenshots() {
		return screenshots;
	}

	public void setScreenshots(List<Screenshot> screenshots) {
		this.screenshots = screenshots;
	}

	public Integer getPuntaje() {
		return puntaje;
	}

	public void setPuntaje(Integer puntaje) {
		this.puntaje = puntaje;
	}

	public Integer getCantidadVotos() {
		return cantidadVotos;
	}

	public void setCantidadVotos(Integer cantidadVotos) {
		this.cantidadVotos = cantidadVotos;
	}

	public Integer getCantidadComentarios() {
		return cantidadComentarios;
	}

	public void setCantidadComentarios(Integer cantidadComentarios) {
		this.cantidadComentarios = cantidadComentarios;
	}

	public Integer getCantidadDescargas() {
		return cantidadDescargas;
	}

	public void setCantidadDescargas(Integer cantidadDescargas) {
		this.cantidadDescargas = cantidadDescargas;
	}

	public Integer getCantidadPortafolios() {
		return cantidadPortafolios;
	}

	public void setCantidadPortafolios(Integer cantidadPortafolios) {
		this.cantidadPortafolios = cantidadPortafolios;
	}

	public Integer getCantidadEtiquetas() {
		return cantidadEtiquetas;
	}

	public void setCantidadEtiquetas(Integer cantidadEtiquetas) {
		this.cantidadEtiquetas = cantidadEtiquetas;
	}

	public Integer getCantidadAccesos() {
		return cantidadAccesos;
	}

	public void setCantidadAccesos(Integer cantidadAccesos) {
		this.cantidadAccesos = cantidadAccesos;
	}

	public Integer getCantidadFuncional() {
		return cantidadFuncional;
	}

	public void setCantidadFuncional(Integer cantidadFuncional) {
		this.cantidadFuncional = cantidadFuncional;
	}

	public Long getPesoArchivo() {
		return pesoArchivo;
	}

	public void setPesoArchivo(Long pesoArchivo) {
		this.pesoArchivo = pesoArchivo;
	}

	public boolean isDescargado() {
		return descargado;
	}

	public void setDescargado(boolean descargado) {
		this.descargado = descargado;
	}

	public boolean isActualizable() {
		return actualizable;
	}

	public void setActualizable(boolean actualizable) {
		this.actualizable = actualizable;
	}

	public boolean isSolicitado() {
		return solicitado;
	}

	public void setSolicitado(boolean solicitado) {
		this.solicitado = solicitado;
	}
}
