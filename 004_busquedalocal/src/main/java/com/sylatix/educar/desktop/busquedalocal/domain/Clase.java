/*
 * JPA entity stored in CLASES. It holds scalar columns for title, description, body, timestamp and
 * draft flag, plus two many-to-many links to Archivo and Recurso kept in the join tables
 * CLASES_ARCHIVOS and CLASES_RECURSOS. Both sets start empty, so a new instance can be filled with
 * add() without null checks. The setters replace a set wholesale and accept null.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * "Mi clase": una clase armada por el usuario con sus archivos y recursos
 * descargados. MiClaseExporter la escribe con XStream, por lo que los nombres
 * de los campos son los del info.xml exportado.
 */
@Entity
@Table(name = "CLASES")
public class Clase {

	/**
	 * The provider assigns the id from a table-backed generator when the entity is persisted, so a
	 * new Clase has a null id until then.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(strategy = GenerationType.TABLE)
	@TableGenerator(name = "CLASESQ")
	private Long id;

	@Column(name = "TITULO")
	private String titulo;

	@Column(name = "DESCRIPCION", length = 4000)
	private String descripcion;

	/**
	 * Length only sizes the column in the generated schema; at 1,000,000 characters it leaves room
	 * for the full body text.
	 */
	@Column(name = "CUERPO", length = 1000000)
	private String cuerpo;

	/**
	 * TIMESTAMP keeps both the date and the time of day, not just the date.
	 */
	@Column(name = "FECHA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecha;

	/**
	 * Clase creada al agregarle un archivo antes de guardarla.
	 */
	@Column(name = "BORRADOR")
	private boolean borrador;

	/**
	 * Each (IDCLASE, IDARCHIVO) pair is one row in the join table. Duplicates collapse according
	 * to Archivo's equals and hashCode, as in any HashSet.
	 */
	@ManyToMany
	@JoinTable(name = "CLASES_ARCHIVOS", joinColumns = @JoinColumn(name = "IDCLASE"), inverseJoinColumns = @JoinColumn(name = "IDARCHIVO"))
	private Set<Archivo> archivos = new HashSet<Archivo>();

	@ManyToMany
	@JoinTable(name = "CLASES_RECURSOS", joinColumns = @JoinColumn(name = "IDCLASE"), inverseJoinColumns = @JoinColumn(name = "IDRECURSO"))
	private Set<Recurso> recursos = new HashSet<Recurso>();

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

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public boolean isBorrador() {
		return borrador;
	}

	public void setBorrador(boolean borrador) {
		this.borrador = borrador;
	}

	public Set<Archivo> getArchivos() {
		return archivos;
	}

	public void setArchivos(Set<Archivo> archivos) {
		this.archivos = archivos;
	}

	public Set<Recurso> getRecursos() {
		return recursos;
	}

	public void setRecursos(Set<Recurso> recursos) {
		this.recursos = recursos;
	}
}
