/*
 * Gives Hibernate access to locally stored resources, themes, educational types and the remembered
 * user. It also keeps the user in the HTTP session. actualizarRecursoOnlineConOffline brings
 * online resources into line with local data: it flags which ones are downloaded or updatable and
 * swaps in local entities. getTema returns the local theme when one exists and otherwise falls
 * back to TemaRepository.
 */
package com.sylatix.educar.desktop.online.support;

import com.sylatix.educar.apidomain.api.TemaRepository;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.RecursoRelacionado;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.apidomain.domain.Usuario;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.Validate;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementación auxiliar para el acceso a recursos locales.
 */
public class LocalHelper extends HibernateDaoSupport {
	
	/**
	 * Base folder for files. It must be set before getImportarPath or getRepositorioPath is used.
	 */
	private String rutaArchivos;

	/**
	 * Devuelve el recurso de ID especificado si se encuentra local
	 */		
	public Recurso recursoDescargado(final Long recursoId) {
		return getHibernateTemplate().get(Recurso.class, recursoId);
	}

	/**
	 * Devuelve los id de aquellos recursos se encuentran descargados
	 */
	@SuppressWarnings("unchecked")	
	public List<Long> recursosDescargados(List recursosId) {
		// Returns only those ids from the given list that exist locally, so missing ids simply
		// drop out.
		return getHibernateTemplate().findByNamedParam(
				"select r.id from Recurso r where r.id in (:recursosId)",
				"recursosId", recursosId);
	}

	/**
	 * Devuelve los temas de la lista recibida cuyo padre es el nivel especificado
	 */
	@SuppressWarnings("unchecked")
	public List<Tema> filtrarTemasPorNivel(final List<Long> temasId,
			final Integer nivel) {
		// nivel is written into the query text and must not be null, because toString is called on
		// it.
		return getHibernateTemplate().findByNamedParam(
				"from Tema t where t.id in (:temas) and t.padre = "
					+ nivel.toString(), "temas",
					temasId);
	}

/**
 * Devuelve los temas pedidos
 * @param temasId
 */
@SuppressWarnings("unchecked")
public List<Tema> devolverTemasCompletos(final List<Long> temasId) {
	return getHibernateTemplate().findByNamedParam(
			"from Tema t where t.id in (:temas)",
			"temas", temasId);
}

/**
 * Devuelve un tema con su padre
 * @param temaId
 */
public Tema getTema(final Long temaId){
	Validate.notNull(temaId,"El ID del tema no puede ser null");
	// The callback runs inside a Hibernate session, so the lazy parent chain can be loaded and
	// refreshed before the session closes.
	HibernateCallback buscarTema = new HibernateCallback(){

		@Override
		public Object doInHibernate(Session session) throws HibernateException, SQLException {
			Tema tema = (Tema)session.get(Tema.class, temaId);
			
			if(tema != null){
				// The theme is reloaded from the database, and then every ancestor is refreshed,
				// walking up getPadre until null, so the whole chain has current data.
				session.refresh(tema);
				Hibernate.initialize(tema.getPadre());
				
				Tema temaSuperior = tema.getPadre();
				while(temaSuperior != null){
					session.refresh(temaSuperior);
					temaSuperior = temaSuperior.getPadre();
				}
				
			}
			
			return tema;
		}
    	
    };
    // Both arguments are evaluated before the call, so TemaRepository.getTema runs even when the
    // local lookup succeeds. Its result is used only when the local theme is null.
    return (Tema) ObjectUtils.defaultIfNull(getHibernateTemplate().execute(buscarTema), TemaRepository.getTema(temaId));
}

	/**
	 * Recuerda los datos de la sesion del Usuario
	 */
	public void recordarSesionDeUsuario(Usuario usuario) {
		getHibernateTemplate().saveOrUpdate(usuario);
	}

	/**
	 * Elimina los datos del usuario recordado si es que existe alguno
	 */
	public void eliminarUsuarioRecordado() {
		HibernateCallback eliminarUnico = new HibernateCallback(){

			@Override
			public Object doInHibernate(Session session)
					throws HibernateException {
				// Native SQL with no condition, so every row of usuarioapi is removed.
				SQLQuery query = session.createSQLQuery("delete from usuarioapi");
				return query.executeUpdate();
			}
        	
        };
        getHibernateTemplate().execute(eliminarUnico);

	}
	
	/**
	 * Devuelve los datos del usuario recordado
	 * si es que hay alguno
	 */
	public Usuario obtenerUsuarioRecordado() {
		// Only the first remembered user is returned. When there is none, the result is null.
		List<Usuario> usuariosRecordados = getHibernateTemplate().loadAll(Usuario.class);
		Usuario resultado;
		if (usuariosRecordados.size() > 0){
			resultado =  usuariosRecordados.get(0);
		} else {
			resultado =  null;
		}
		return resultado;
	}	

	public void actualizarRecursosOnlineConOffline(List<Recurso> recursos){
		if (recursos != null) {
			for (Recurso recursoParaActualizar : recursos) {
				actualizarRecursoOnlineConOffline(recursoParaActualizar);
			}
		}
	}

	public void actualizarRecursoOnlineConOffline(
			Recurso recursoParaActualizar) {
		if (recursoParaActualizar != null) {
			final Recurso recursoDescargado = recursoDescargado(recursoParaActualizar
					.getId());

			// A resource counts as downloaded when recursoDescargado finds a local copy with the
			// same id.
			recursoParaActualizar.setDescargado(recursoDescargado != null);
			// It is updatable only when the online version is set, a local copy exists and the
			// versions differ. For example, online "3" against local "2" gives true, while with no
			// local copy the result is false.
			recursoParaActualizar
					.setActualizable(recursoParaActualizar.getVersion() != null
							&& recursoDescargado != null
							&& !recursoParaActualizar.getVersion().equals(
									recursoDescargado.getVersion()));

			if (recursoParaActualizar.getRecursosRelacionados() != null) {
				for (RecursoRelacionado relacionado : recursoParaActualizar
						.getRecursosRelacionados()) {
					relacionado.setDescargado(recursoDescargado(relacionado.getId()) != null);
				}
			}
			
			// tipo educativo
			if (recursoParaActualizar.getTipoEducativo() != null) {
				// The local educational type replaces the online one when it exists. Otherwise the
				// online object is kept.
				TipoEducativo tipoEducativo = getHibernateTemplate().get(TipoEducativo.class, recursoParaActualizar.getTipoEducativo().getId());
				recursoParaActualizar.setTipoEducativo(tipoEducativo != null ? tipoEducativo : recursoParaActualizar.getTipoEducativo());
			}
			
			// temas
			if (recursoParaActualizar.getTemas() != null) {
				// Works on a copy so the collection being iterated is not changed. remove finds
				// the online theme through Tema's equals and hashCode before the local entity is
				// added in its place.
				Set<Tema> temasCambiados = new HashSet<Tema>(recursoParaActualizar.getTemas());
				for (Tema tema : recursoParaActualizar.getTemas()) {
					Tema temaLocal = getHibernateTemplate().get(Tema.class, tema.getId());
					if (temaLocal != null) {
						temasCambiados.remove(tema);
						temasCambiados.add(temaLocal);
					}
				}
				// The themes are replaced by a HashSet, so their earlier order is not kept.
				recursoParaActualizar.setTemas(temasCambiados);
			}
		}
	}

	public String getImportarPath() {
		// Plain string concatenation with the base folder, so rutaArchivos must already be set.
		return getRutaArchivos() + "/importar";
	}

	public String getRepositorioPath() {
		return getRutaArchivos() + "/repositorio";
	}
	
	public String getRutaArchivos() {
		return rutaArchivos;
	}

	public void setRutaArchivos(String rutaArchivos) {
		this.rutaArchivos = rutaArchivos;
	}
	
	/**
	 * Agrega el usuario logueado a la sesion
	 * @param sesion
	 * @param usuario
	 */
	public void agregarUsuarioALaSesion(HttpSession sesion, Usuario usuario){
		// Stores the user under the key "usuario", the same key that verificarUsuarioLogueado
		// reads and the value of Constants.USER.
		sesion.setAttribute("usuario", usuario);
    }
	
	/**
	 * Controla si se obtiene un usuario activo de la sesion o en su defecto el usuario recordado
	 * @param sesion
	 */
	public Usuario verificarUsuarioLogueado(HttpSession sesion) {
		Usuario usuarioDeSesion = (Usuario) sesion.getAttribute("usuario");
		Usuario usuarioResultado  = new Usuario();
		if(usuarioDeSesion != null){
		   usuarioResultado = usuarioDeSesion;
		}else{
		   // Falls back to the remembered user from the database. The method returns null when the
		   // session holds no user and no user is remembered.
		   usuarioResultado = obtenerUsuarioRecordado();
		}
		return usuarioResultado ;
	}
}
