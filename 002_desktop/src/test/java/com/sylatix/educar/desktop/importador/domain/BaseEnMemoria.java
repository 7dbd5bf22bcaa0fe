package com.sylatix.educar.desktop.importador.domain;

import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.desktop.importador.support.LocalHelper;
import com.sylatix.educar.desktop.xml.RecursoParser;

import java.beans.PropertyDescriptor;
import java.io.File;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.dialect.HSQLDialect;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.HibernateAccessor;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Base HSQLDB en memoria, nueva en cada instancia, con las tablas de todas las
 * entidades de com.sylatix.educar que el modulo ve, y una sesion ligada al hilo
 * mientras dure (como la de OpenSessionInView de la aplicacion), para que las
 * colecciones lazy se lean despues de cada llamada a un repositorio.
 */
public class BaseEnMemoria {

	/**
	 * Each instance gets its own numbered in-memory database (prueba1, prueba2...), so data never
	 * leaks between instances.
	 */
	private static int bases;

	private final SessionFactory sessionFactory;

	public BaseEnMemoria() throws Exception {
		AnnotationSessionFactoryBean fabrica = new AnnotationSessionFactoryBean();
		fabrica.setDataSource(new DriverManagerDataSource("jdbc:hsqldb:mem:prueba" + (++bases), "SA", ""));
		fabrica.setPackagesToScan(new String[] { "com.sylatix.educar" });
		fabrica.getHibernateProperties().setProperty("hibernate.dialect", HSQLDialect.class.getName());
		// The tables are built from the annotated entities every time a base is created.
		fabrica.getHibernateProperties().setProperty("hibernate.hbm2ddl.auto", "create");
		fabrica.afterPropertiesSet();
		sessionFactory = fabrica.getObject();
		Session sesion = sessionFactory.openSession();
		sesion.setFlushMode(FlushMode.AUTO);
		// Binding the session to the thread lets repositories using HibernateTemplate share it, so
		// lazy collections still load after a call returns.
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(sesion));
	}

	public Session sesion() {
		return ((SessionHolder) TransactionSynchronizationManager.getResource(sessionFactory)).getSession();
	}

	/** El repositorio sobre esta base; cada llamada escribe en la base, como con una transaccion por llamada. */
	public <T extends HibernateDaoSupport> T con(T repositorio) {
		repositorio.setSessionFactory(sessionFactory);
		// FLUSH_EAGER makes each repository call write to the base right away, as if every call
		// had its own transaction.
		repositorio.getHibernateTemplate().setFlushMode(HibernateAccessor.FLUSH_EAGER);
		return repositorio;
	}

	/** Guarda las entidades nuevas, en orden, y las escribe en la base. */
	public void guardar(Object... entidades) {
		for (Object entidad : entidades) {
			sesion().save(entidad);
		}
		releer();
	}

	/** Escribe lo pendiente y vacia la sesion: lo que se lea despues viene de la base. */
	public void releer() {
		sesion().flush();
		// Clearing the session means later reads build new objects from the base, not cached ones.
		sesion().clear();
	}

	/**
	 * Arma el objeto como lo haria el contexto de Spring: un repositorio sobre
	 * esta base en cada propiedad de ese tipo, y las propiedades dadas
	 * (nombre, valor, nombre, valor...).
	 */
	public <T> T armar(T objeto, Object... propiedades) throws Exception {
		BeanWrapper bean = new BeanWrapperImpl(objeto);
		for (PropertyDescriptor propiedad : bean.getPropertyDescriptors()) {
			Class<?> tipo = propiedad.getPropertyType();
			if (propiedad.getWriteMethod() != null && HibernateDaoSupport.class.isAssignableFrom(tipo)) {
				bean.setPropertyValue(propiedad.getName(), con((HibernateDaoSupport) tipo.newInstance()));
			}
		}
		// The values come in name, value pairs, so there must be an even number of them.
		for (int i = 0; i < propiedades.length; i += 2) {
			bean.setPropertyValue((String) propiedades[i], propiedades[i + 1]);
		}
		return objeto;
	}

	/** El LocalHelper de un escritorio cuyos datos estan en la carpeta dada. */
	public LocalHelper localHelper(File datos) throws Exception {
		return armar(new LocalHelper(), "parser", new RecursoParser(), "rutaArchivos", datos.getPath());
	}

	public void cerrar() {
		// The session is closed first, then unbound, and only then is the factory closed.
		sesion().close();
		TransactionSynchronizationManager.unbindResource(sessionFactory);
		sessionFactory.close();
	}

	public static Tema tema(Long id, String descripcion, Tema padre) {
		Tema tema = new Tema();
		tema.setId(id);
		tema.setDescripcion(descripcion);
		tema.setPadre(padre);
		// A root theme has level 1 and each child is one deeper, so a child of a root gets level
		// 2.
		tema.setNivel(padre == null ? 1 : padre.getNivel() + 1);
		return tema;
	}
}
