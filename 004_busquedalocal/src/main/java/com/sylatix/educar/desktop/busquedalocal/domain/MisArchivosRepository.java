package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.desktop.busquedalocal.exception.ArchivoEnUsoException;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO de los archivos propios del usuario.
 */
public class MisArchivosRepository extends HibernateDaoSupport {

	/**
	 * Search and count share this filter so they match the same rows. The parentheses keep the or
	 * clauses grouped after "where".
	 */
	private static final String FILTRO_PALABRA = "(lower(a.titulo) like :palabra "
			+ "or lower(a.descripcion) like :palabra or lower(a.nombre) like :palabra)";

	/**
	 * Carpeta local bajo la cual estan las direcciones de los archivos
	 * (archivos/[carpeta]/[nombre]).
	 */
	private String rutaArchivos;

	public void insertarArchivoDeUsuario(Archivo archivo) {
		getHibernateTemplate().saveOrUpdate(archivo);
		getHibernateTemplate().flush();
	}

	public Archivo recuperarArchivo(Long id) {
		if (id == null) {
			return null;
		}
		return getHibernateTemplate().get(Archivo.class, id);
	}

	@SuppressWarnings("unchecked")
	public List<Archivo> recuperarListaArchivos(List<Long> listaIds) {
		return getHibernateTemplate().findByNamedParam(
				"from Archivo a where a.id in (:listaIds)", "listaIds", listaIds);
	}

	/**
	 * @return el archivo subido con ese nombre, o null si no hay ninguno
	 */
	@SuppressWarnings("unchecked")
	public Archivo buscarArchivoPorNombre(String nombre) {
		List<Archivo> archivos = getHibernateTemplate().findByNamedParam(
				"from Archivo a where a.nombre = :nombre", "nombre", nombre);
		// If several files share the name, the first row returned is used.
		return archivos.isEmpty() ? null : archivos.get(0);
	}

	/**
	 * Recupera los archivos cuyo titulo, descripcion o nombre contienen la
	 * palabra, o todos si la palabra es vacia; los mas recientes primero.
	 */
	@SuppressWarnings("unchecked")
	public List<Archivo> buscarArchivos(String palabra) {
		if (StringUtils.isBlank(palabra)) {
			return getHibernateTemplate().find("from Archivo a order by a.fecha desc");
		}
		return getHibernateTemplate().findByNamedParam(
				"from Archivo a where " + FILTRO_PALABRA + " order by a.fecha desc",
				"palabra", patron(palabra));
	}

	@SuppressWarnings("unchecked")
	public Long cantidadArchivosPorPalabra(String palabra) {
		if (StringUtils.isBlank(palabra)) {
			// A blank word counts every file, just as buscarArchivos lists every file.
			return cantidadDeArchivos();
		}
		List<Long> result = getHibernateTemplate().findByNamedParam(
				"select count(*) from Archivo a where " + FILTRO_PALABRA, "palabra", patron(palabra));
		return result.get(0);
	}

	@SuppressWarnings("unchecked")
	public Long cantidadDeArchivos() {
		List<Long> result = getHibernateTemplate().find("select count(*) from Archivo");
		return result.get(0);
	}

	/**
	 * Borra el registro de un archivo que ninguna clase usa.
	 * 
	 * @return el archivo borrado, o null si no existe
	 * @throws ArchivoEnUsoException si alguna clase lo tiene
	 */
	@SuppressWarnings("unchecked")
	public Archivo eliminarArchivo(Long id) throws ArchivoEnUsoException {
		Archivo archivo = recuperarArchivo(id);
		if (archivo == null) {
			return null;
		}
		// The use check comes before the delete, so a file some class has is never removed.
		List<Long> clases = getHibernateTemplate().findByNamedParam(
				"select count(*) from Clase c join c.archivos a where a.id = :id", "id", id);
		if (clases.get(0) > 0) {
			throw new ArchivoEnUsoException();
		}
		getHibernateTemplate().delete(archivo);
		getHibernateTemplate().flush();
		return archivo;
	}

	/**
	 * @return true si alguna clase tiene un archivo con esa direccion (las
	 *         clases importadas pueden compartir la del archivo original)
	 */
	@SuppressWarnings("unchecked")
	public Boolean existeArchivoEnClase(String direccion) {
		// This compares by address, not id, because an imported class's file record may share the
		// address of another record.
		List<Long> result = getHibernateTemplate().findByNamedParam(
				"select count(*) from Clase c join c.archivos a where a.direccion = :direccion",
				"direccion", direccion);
		return result.get(0) > 0;
	}

	/**
	 * Borra del disco el archivo y su carpeta propia si queda vacia.
	 * 
	 * @param archivo el archivo, con su ruta absoluta o relativa a rutaArchivos
	 */
	public void eliminarArchivoDeUsuario(File archivo) {
		// Relative paths are resolved under rutaArchivos.
		File fisico = archivo.isAbsolute() ? archivo : new File(rutaArchivos, archivo.getPath());
		// Does not throw if the file is already missing.
		FileUtils.deleteQuietly(fisico);
		// File.delete on a directory only succeeds when it is empty, so a folder with other files
		// stays. The result is ignored.
		fisico.getParentFile().delete();
	}

	private static String patron(String palabra) {
		// "  Acto " becomes "%acto%".
		return "%" + palabra.trim().toLowerCase() + "%";
	}

	public String getRutaArchivos() {
		return rutaArchivos;
	}

	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}
}
