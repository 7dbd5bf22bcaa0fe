/*
 * Runs Hibernate queries over the local resource database through a Spring HibernateTemplate:
 * keyword searches, facet counts per educational type and per theme, lookups by id, existence
 * checks and deletes. Query texts are built from a base string plus optional filter clauses.
 * Parameter names and values are kept in two parallel lists that must stay in the same order. The
 * template's max-results setting is shared state that lasts between calls, so query methods set it
 * first, and ultimos puts it back to 0 afterwards. Educational types are cached in the
 * GlobalContext under a constants key.
 */
package com.sylatix.educar.desktop.busquedalocal.domain;

import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.ColeccionRecursosItem;
import com.sylatix.educar.apidomain.domain.ContenidoColeccionRecursos;
import com.sylatix.educar.apidomain.domain.ContenidoDescargable;
import com.sylatix.educar.apidomain.domain.ContenidoEnlace;
import com.sylatix.educar.apidomain.domain.ContenidoFlash;
import com.sylatix.educar.apidomain.domain.ContenidoFuncional;
import com.sylatix.educar.apidomain.domain.ContenidoGaleriaImagenes;
import com.sylatix.educar.apidomain.domain.ContenidoPodcast;
import com.sylatix.educar.apidomain.domain.ContenidoSimple;
import com.sylatix.educar.apidomain.domain.ContenidoUnidadHtml;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.utils.Constants;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO de recurso
 * 
 * 
 */
public class BusquedaRecursoRepository extends HibernateDaoSupport {

	/**
	 * Máxima cantidad de recursos a traer por consulta.
	 */
	public static final int MAX_RECURSOS_POR_CONSULTA = 0;

	/**
	 * Recupera todos los recursos que contengan la palabra en su titulo,
	 * descripcion o etiquetas.
	 * 
	 * @param unaPalabra
	 * @param nivel
	 * @param tipoEducativoId
	 * @return
	 */
	public List<Recurso> buscarRecursoPorUnaPalabra(String unaPalabra,
			Long nivel, Long tipoEducativoId) {
		// Names and values are appended in pairs, so index i of one list always matches index i of
		// the other when both become arrays.
		ArrayList<String> params = new ArrayList<String>();
		ArrayList<Object> values = new ArrayList<Object>();
		params.add("palabra");
		// The word is lowercased and wrapped in wildcards, for example "Agua" becomes "%agua%", so
		// it matches inside the lowercased title, description or tag.
		values.add("%" + unaPalabra.toLowerCase() + "%");
		// The template keeps this setting across calls, and in HibernateTemplate a value of 0
		// means no limit, which clears any limit left by an earlier call.
		getHibernateTemplate().setMaxResults(MAX_RECURSOS_POR_CONSULTA);
		// The inner join on temas leaves out resources that have no theme, and distinct removes
		// the repeated rows produced by the fetch joins on tags.
		String queryString = "select distinct(r) from Recurso as r "
				+ "left join fetch r.etiquetas as e "
				+ "left join fetch r.etiquetasPersonales as ep "
				+ "join r.temas as t "
				+ "where (lower(r.titulo) like :palabra "
				+ "or lower(r.descripcion) like :palabra "
				+ "or lower(e.descripcion) like :palabra) ";

		if (tipoEducativoId != null) {
			params.add("tipoEducativoId");
			values.add(tipoEducativoId);
			queryString += " and (r.tipoEducativo.id = :tipoEducativoId) ";
		}

		if (nivel != null) {
			params.add("nivel");
			values.add(nivel);
			// Matches a theme equal to the level or any theme whose parent is that level, so level
			// 5 finds resources tagged 5 or with a child theme of 5.
			queryString += "and (((t.id = :nivel)) or (t.padre.id = :nivel))";
		}

		String[] parametros = new String[params.size()];
		params.toArray(parametros);

		return getHibernateTemplate().findByNamedParam(
				queryString, parametros, values.toArray());
	}

	/**
	 * Verifica que tipo de contenido se está buscando y lo devuelve ese tipo a
	 * diferencia de ContenidoMulitmedia, que es abstracto
	 * 
	 * @param item
	 * @return ContenidoFuncional
	 */
	public ContenidoFuncional obtenerContenidoFuncional(
			ColeccionRecursosItem item) {
		if (item != null) {
			if (item.getContenidofuncional() == null)
				return null;
			// Each branch reloads the content by id as its concrete subclass, and the first check
			// that matches wins; null is returned when no listed subclass matches.
			ContenidoFuncional cf = item.getContenidofuncional();
			if (ContenidoFlash.class.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoFlash.class, cf.getId());
			else if (ContenidoPodcast.class
					.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoPodcast.class, cf.getId());
			else if (ContenidoVideo.class.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoVideo.class, cf.getId());
			else if (ContenidoUnidadHtml.class.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoUnidadHtml.class, cf.getId());
			else if (ContenidoDescargable.class
					.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoDescargable.class, cf.getId());
			else if (ContenidoGaleriaImagenes.class.isAssignableFrom(cf
					.getClass()))
				return getHibernateTemplate().get(
						ContenidoGaleriaImagenes.class, cf.getId());
			else if (ContenidoSimple.class.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoSimple.class, cf.getId());
			else if (ContenidoEnlace.class.isAssignableFrom(cf.getClass()))
				return getHibernateTemplate().get(
						ContenidoEnlace.class, cf.getId());
			return null;
		}
		return null;
	}

	public ColeccionRecursosItem buscarItemPorId(Long itemId) {
		ColeccionRecursosItem item = getHibernateTemplate()
				.get(ColeccionRecursosItem.class, itemId);
		// Evicting detaches the item, so the content set on the next line is not written back to
		// the database when the session flushes.
		getHibernateTemplate().evict(item);
		item.setContenidofuncional(obtenerContenidoFuncional(item));
		return item;
	}

	/**
	 * Recupera un recurso por su ID inicializando todas sus asociaciones 1 a N.
	 * 
	 * @param id
	 * @return
	 * @throws DataAccessException
	 */
	public Recurso buscarPorId(final Long id) {
		Validate.notNull(id, "El ID del recurso no puede ser null");
		return (Recurso) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				// Refresh re-reads the row even when the session already held it, and each
				// collection is initialized inside the session so it can still be read after the
				// session closes.
				Recurso rec = (Recurso) session.get(Recurso.class, id);
				if (rec != null) {
					session.refresh(rec);
					Hibernate.initialize(rec.getTemas());
					Hibernate.initialize(rec.getEtiquetas());
					Hibernate.initialize(rec.getAutores());
					Hibernate.initialize(rec.getModalidades());
					Hibernate.initialize(rec.getIdiomas());
					Hibernate.initialize(rec.getRecursosRelacionados());
					Hibernate.initialize(rec.getPortafolios());
					Hibernate.initialize(rec.getEtiquetasPersonales());
					// Only collection-type content has its own item list, which is loaded here as
					// well.
					if (rec.getContenido() != null
							&& ContenidoColeccionRecursos.class
									.isAssignableFrom(rec.getContenido()
											.getClass())) {
						ContenidoColeccionRecursos coleccion = (ContenidoColeccionRecursos) rec
								.getContenido();
						Hibernate.initialize(coleccion.getItems());
					}
				}
				return rec;
			}
		});

	}

	/**
	 * Recupera las facetas de los tipos de recursos por titulo de recurso y
	 * tema.
	 * 
	 * @param palabra
	 * @param temaId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TipoRecursoEducativoAmountCounter> recuperarFacetasDeTipoEducativo(
			String palabra, Long temaId) {

		// The {0} placeholder is replaced through MessageFormat with a theme filter clause; the
		// result holds one counter per educational type id, counting distinct resources.
		String queryString = "select new com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter"
				+ "(tipoEdu.id, count(distinct rec)) from Recurso rec inner "
				+ "join rec.temas tem inner join rec.tipoEducativo tipoEdu "
				+ "left join rec.etiquetas e "
				+ "where ((lower(rec.titulo) like :palabra or lower(rec.descripcion) "
				+ "like :palabra or lower(e.descripcion) like :palabra) {0} ) group by tipoEdu.id";
		String extraFilter;
		String[] params = new String[2];
		Object[] values = new Object[2];
		// With no theme and no profile level, only top-level themes (nivel = 1) are counted. With
		// a profile level, only its child themes are counted. With a theme, that theme and its
		// children are counted.
		if (temaId == null) {
			if (Perfil.getInstance().getIdNivel() == null) {

				params[1] = "nivel";
				values[1] = 1;
				extraFilter = "and (tem.nivel = :nivel)";
			} else {
				params[1] = "idPadre";
				values[1] = Perfil.getInstance().getIdNivel();
				extraFilter = "and ((tem.padre.id = :idPadre)) ";
			}
		} else {
			params[1] = "temaId";
			values[1] = temaId;
			extraFilter = "and (((tem.id = :temaId)) or (tem.padre.id = :temaId))";
		}
		// Slot 0 is always the search word, and slot 1 is set in whichever branch above was taken.
		params[0] = "palabra";
		values[0] = "%" + palabra.toLowerCase() + "%";
		queryString = MessageFormat.format(queryString, extraFilter);

		return getHibernateTemplate()
				.findByNamedParam(queryString, params, values);
	}

	/**
	 * Recupera la cantidad de recursos por cada tema para la busqueda avanzada
	 * 
	 * @param palabra
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TemaAmountCounter> recuperarFacetas(String palabra,
			Long temaId, Long tipoEducativoId) {

		ArrayList<String> params = new ArrayList<String>();
		ArrayList<Object> values = new ArrayList<Object>();
		params.add("palabra");
		values.add("%" + palabra.toLowerCase() + "%");

		String queryString = "select new com.sylatix.educar.apidomain.api.TemaAmountCounter"
				+ "(tem.id,count(distinct rec)) from Recurso rec inner join rec.tipoEducativo "
				+ "tipoEdu inner join rec.temas tem left join rec.etiquetas e  "
				+ "where ((lower(rec.titulo) like :palabra or lower(rec.descripcion) like :palabra or lower(e.descripcion) like :palabra) {0} ) group by tem.id";

		// Unlike recuperarFacetasDeTipoEducativo, a given theme here counts only its child themes,
		// never the theme itself, giving one count per subtheme.
		String extraFilter = "";
		if (temaId == null) {
			if (Perfil.getInstance().getIdNivel() == null) {
				params.add("nivel");
				values.add(1);
				extraFilter = "and (tem.nivel = :nivel)";
			} else {
				params.add("idPadre");
				values.add(Perfil.getInstance().getIdNivel());
				extraFilter = "and ((tem.padre.id = :idPadre)) ";
			}
		} else {
			params.add("idPadre");
			values.add(temaId);
			extraFilter = "and ((tem.padre.id = :idPadre)) ";
		}
		// The type filter is appended after the theme filter, so both end up inside the single {0}
		// placeholder.
		if (tipoEducativoId != null) {
			params.add("tipoEducativoId");
			values.add(tipoEducativoId);
			extraFilter += "and ((tipoEdu.id = :tipoEducativoId)) ";
		}
		queryString = MessageFormat.format(queryString, extraFilter);
		// Realiza la consulta.
		String[] parametros = new String[params.size()];
		params.toArray(parametros);
		return getHibernateTemplate()
				.findByNamedParam(queryString, parametros, values.toArray());
	}

	/**
	 * retorna el numero de recursos para un tema
	 * 
	 * @param nivel
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Long getCantidadRecursos(Long nivel) {
		// The level is a Long, so joining it straight into the query text yields a plain number,
		// for example "where t.id =7"; a count query always returns a single row.
		List result;
		if (nivel == null)
			result = getHibernateTemplate().find("select count(*) from Recurso");
		else
			result = getHibernateTemplate().find(
					"select count(*) from Recurso as r left join r.temas as t "
							+ "where t.id =" + nivel);
		return (Long) result.get(0);
	}

	/**
	 * Recupera los últimos n recursos. Filtra por nivel.
	 * 
	 * @param cantidad
	 *            Cantidad de recursos a recuperar (0: todos).
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> ultimos(int cantidad, Long nivel) {
		String queryString = null;
		if (nivel == null) {
			queryString = "select distinct(r) from Recurso as r "
					+ "left join fetch r.etiquetas as e "
					+ "left join fetch r.etiquetasPersonales as ep "
					+ "order by r.fechaImportacion DESC";
		} else {
			queryString = "select distinct(r) from Recurso as r left join fetch r.etiquetas as e "
					+ "left join fetch r.temas as t "
					+ "left join fetch r.etiquetasPersonales as ep "
					+ "where (t.id = "
					+ nivel
					+ ") order by r.fechaImportacion DESC";
		}
		// The limit is set for this one query and then put back to 0, so later queries on the same
		// template are not cut to this size; 0 returns every resource.
		getHibernateTemplate().setMaxResults(cantidad);
		List<Recurso> ultimos = getHibernateTemplate().find(queryString);
		getHibernateTemplate().setMaxResults(MAX_RECURSOS_POR_CONSULTA);
		return ultimos;
	}

	/**
	 * Verifica si el recurso esta registrado en la base de datos local.
	 * 
	 * @param recursoId
	 * @return boolean
	 */
	public boolean recursoDescargado(Long recursoId) {
		// True exactly when a resource with this id exists in the local database.
		Recurso recurso = getHibernateTemplate().get(Recurso.class,
				recursoId);
		if (recurso != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Auxiliar.
	 * @param recursosId
	 * @return Una lista con los ids del conjunto de recursos que han sido descargados.
	 */
	@SuppressWarnings("unchecked")
	public List<Long> recursosDescargados(List recursosId){
		// Returns the subset of the given ids that exist locally, for example [3, 8, 9] gives [3,
		// 9] when 8 was never downloaded.
		return getHibernateTemplate().findByNamedParam("select r.id from Recurso r where r.id in (:recursosId)",
						"recursosId", recursosId);
	}

	/**
	 * 
	 * @param recurso
	 */
	public void borrar(Recurso recurso) {
		Validate.notNull(recurso, "El recurso no puede ser null");
		getHibernateTemplate().delete(recurso);
	}

	/**
	 * Recupera un tipo educativo por identificador.
	 * 
	 * @param id
	 * @return
	 */
	public TipoEducativo getTipoEducativo(Long id) {
		return getHibernateTemplate().get(TipoEducativo.class,
				id);
	}

	/**
	 * Recupera una lista con todos los tipo educativo que pueden tener los
	 * recursos.
	 */
	@SuppressWarnings("unchecked")
	public List<TipoEducativo> getTiposEducativos() {
		// The list is loaded on the first call and then served from the GlobalContext;
		// forzarCargaTiposEducativosEnContexto reloads it on demand.
		if (GlobalContext.getInstance().get(Constants.TIPOSEDUCATIVOS_CONTEXT) == null)
			forzarCargaTiposEducativosEnContexto();
		return (List) GlobalContext.getInstance().get(Constants.TIPOSEDUCATIVOS_CONTEXT);
	}

	public void forzarCargaTiposEducativosEnContexto() {
		List<TipoEducativo> tipos = (List<TipoEducativo>) getHibernateTemplate()
				.find("from TipoEducativo t");
		GlobalContext.getInstance().put(Constants.TIPOSEDUCATIVOS_CONTEXT, tipos);
	}

	/**
	 * Lists, in description order, only the types used by at least one resource.
	 */
	@SuppressWarnings("unchecked")
	public List<TipoEducativo> getTiposEducativosConRecursos() {
		return getHibernateTemplate().find(
				"select distinct(t) from Recurso r left join r.tipoEducativo "
						+ "t order by t.descripcion");
	}

	/**
	 * Loads every resource in the local database, with no filter or limit.
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> getMisRecursos() {
		return getHibernateTemplate().loadAll(Recurso.class);
	}

	/**
	 * Recupera una lista de recursos de acuerdo a la lista pasada por parámetro
	 * 
	 * @param listaIds
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> recuperarListaRecursos(List<Long> listaIds) {
		return getHibernateTemplate().findByNamedParam(
				"select distinct(r) from Recurso r where r.id in (:listaIds)",
				"listaIds", listaIds);
	}

	/**
	 * Title-only search that leaves out resources already chosen; a null or empty selection takes
	 * the query with no exclusion clause.
	 */
	@SuppressWarnings("unchecked")
	public List<Recurso> buscarRecursoPorUnaPalabraEnElTitulo(
			String unaPalabra, List<Long> seleccionados) {

		ArrayList<String> params = new ArrayList<String>();
		ArrayList<Object> values = new ArrayList<Object>();

		params.add("palabra");
		values.add("%" + unaPalabra.toLowerCase() + "%");

		String queryString;
		if (seleccionados == null || seleccionados.isEmpty()) {
			queryString = "select distinct(r) from Recurso as r "
					+ "where (lower(r.titulo) like :palabra)";
		} else {
			params.add("seleccionados");
			values.add(seleccionados);
			queryString = "select distinct(r) from Recurso r "
					+ "where ((r.id not in (:seleccionados)) and (lower(r.titulo) like :palabra))";
		}

		getHibernateTemplate().setMaxResults(MAX_RECURSOS_POR_CONSULTA);

		String[] parametros = new String[params.size()];
		params.toArray(parametros);

		return getHibernateTemplate().findByNamedParam(
				queryString, parametros, values.toArray());
	}

	/**
	 * Counts classes linked to the resource; any count above zero means it is assigned.
	 */
	@SuppressWarnings("unchecked")
	public boolean recursoAsignadoAClase(Long idRec) {
		Long cantidad = (Long) getHibernateTemplate().findByNamedParam(
				"select count(*) from Clase c left join c.recursos r "
						+ "where (r.id = :idRec)", "idRec", idRec).get(0);
		if (cantidad == 0) {
			return false;
		} else {
			return true;
		}
	}
}
