package com.sylatix.educar.desktop.online;

import static org.junit.Assert.assertEquals;

import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.importador.domain.RecursoRepository;
import com.sylatix.educar.desktop.online.support.InicializarCatalogos;
import com.sylatix.educar.desktop.online.support.LocalHelper;
import com.sylatix.educar.stubs.portal.Datos;
import com.sylatix.educar.stubs.portal.PortalStub;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Base de las pruebas de la parte online: levanta el stand-in del portal
 * (stubs/portal) en un puerto libre de 127.0.0.1 y la aplicacion con sus
 * propios XML (contexto raiz y DispatcherServlet "online"), una vez para todas
 * las clases. El modelo de cada pedido queda en los atributos del pedido; las
 * respuestas JSON, en el contenido. Los pedidos de una prueba comparten sesion.
 */
public abstract class OnlineTestBase {

	/**
	 * In-memory HSQLDB shared by the application and sql(). It lasts as long as the JVM.
	 */
	static final String JDBC_URL = "jdbc:hsqldb:mem:online";

	/** La configuracion del stand-in: cambiar "version" cambia la que publica el portal. */
	static Properties portal;
	/** Mientras no sea null, el stand-in retiene los zips hasta que se abra (descargas a mitad de camino). */
	static volatile CountDownLatch freno;
	/** Mientras no sea null, el stand-in corta sin responder los pedidos cuya ruta lo contiene (pedidos que fallan). */
	static volatile String cortar;
	static XmlWebApplicationContext raiz;
	static DispatcherServlet online;

	MockHttpSession sesion;
	MockHttpServletRequest pedido;
	MockHttpServletResponse respuesta;

	@BeforeClass
	public static void levantar() throws Exception {
		// el contexto global es estatico: los temas y tipos educativos, los del portal
		GlobalContext.getInstance().put("temas", null);
		GlobalContext.getInstance().put("tiposEducativos", null);
		if (online != null) {
			raiz.getBean(InicializarCatalogos.class).init();
			return;
		}
		// Set before any AWT use, so desktop calls fail or do nothing instead of opening windows.
		System.setProperty("java.awt.headless", "true");
		portal = new Properties();
		portal.load(PortalStub.class.getResourceAsStream("/portal-stub.properties"));
		PortalStub stub = new PortalStub(portal, new Datos(new JSONObject(
				IOUtils.toString(PortalStub.class.getResourceAsStream("/portal-datos.json"), StandardCharsets.UTF_8))));
		// Port 0 picks a free port, and the real one is read back below.
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		servidor.createContext("/", intercambio -> {
			// Each volatile is read once, so a test changing it mid-request cannot split this
			// decision.
			CountDownLatch espera = freno;
			String corte = cortar;
			if (corte != null && intercambio.getRequestURI().getPath().contains(corte)) {
				// Closing without headers leaves the client with no response at all.
				intercambio.close();
			} else if (espera != null && intercambio.getRequestURI().getPath().contains("/descargas/")) {
				// Length 0 means a chunked body that never arrives while the latch is closed. The
				// wait is capped at 10 s, so the thread is freed even if the latch is never
				// opened.
				intercambio.sendResponseHeaders(200, 0);
				try {
					espera.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				intercambio.close();
			} else {
				stub.handle(intercambio);
			}
		});
		// Without an executor, handlers run on the server's dispatcher thread, and a held download
		// would block every other request.
		servidor.setExecutor(Executors.newCachedThreadPool());
		servidor.start();

		// Read while the contexts are built, so these must be set before refresh.
		System.setProperty("rutaArchivos", Files.createTempDirectory("online").toString());
		System.setProperty("jdbc.url", JDBC_URL);
		System.setProperty("portal.baseUrl", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/api");
		MockServletContext contexto = new MockServletContext("file:src/main/webapp");
		raiz = new XmlWebApplicationContext();
		raiz.setServletContext(contexto);
		raiz.setConfigLocation("/WEB-INF/applicationContext.xml");
		raiz.refresh();
		// Registered as the root context before init, so the DispatcherServlet finds it as its
		// parent.
		contexto.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, raiz);
		MockServletConfig config = new MockServletConfig(contexto, "online");
		config.addInitParameter("contextConfigLocation", "/WEB-INF/online-servlet.xml");
		online = new DispatcherServlet();
		online.init(config);
		// The beans already hold the URL, and clearing it keeps it from reaching later classes in
		// the JVM.
		System.clearProperty("portal.baseUrl");
	}

	/** Las clases de prueba que siguen en la misma JVM arrancan sin los catalogos del portal. */
	@AfterClass
	public static void olvidarCatalogos() {
		GlobalContext.getInstance().put("temas", null);
		GlobalContext.getInstance().put("tiposEducativos", null);
		GlobalContext.getInstance().put("actualizacionDisponible", null);
	}

	/** Cada prueba: sesion nueva, sin usuario recordado, y el inicio vuelve a consultar la version. */
	@Before
	public void limpiar() {
		// A new session every test, so logins do not carry over between tests.
		sesion = new MockHttpSession(online.getServletContext());
		raiz.getBean(LocalHelper.class).eliminarUsuarioRecordado();
		GlobalContext.getInstance().put("actualizacionDisponible", null);
	}

	/** Pide /online/&lt;ruta&gt; con los parametros dados (nombre, valor, ...). */
	void pedir(String ruta, String... parametros) throws Exception {
		// With the servlet path at /online, the dispatcher maps only the rest of the path.
		pedido = new MockHttpServletRequest(online.getServletContext(), "GET", "/online/" + ruta);
		pedido.setServletPath("/online");
		pedido.setSession(sesion);
		// Parameters come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < parametros.length; i += 2) {
			pedido.addParameter(parametros[i], parametros[i + 1]);
		}
		respuesta = new MockHttpServletResponse();
		online.service(pedido, respuesta);
	}

	/** Entra como el docente del stand-in (sin recordarlo). */
	void entrar() throws Exception {
		pedir("login.do", "usuario", "docente", "clave", "docente123");
		assertEquals(0, json().getInt("codigo"));
	}

	/** La JSP a la que fue el pedido. */
	String vista() {
		return respuesta.getForwardedUrl();
	}

	@SuppressWarnings("unchecked")
	<T> T modelo(String nombre) {
		// Unchecked cast: a wrong type only fails where the caller uses the value.
		return (T) pedido.getAttribute(nombre);
	}

	JSONObject json() throws Exception {
		return new JSONObject(respuesta.getContentAsString());
	}

	static List<Long> ids(List<Recurso> recursos) {
		return recursos.stream().map(Recurso::getId).collect(Collectors.toList());
	}

	/** El recurso en la biblioteca local, o null. */
	static Recurso local(long id) {
		return raiz.getBean("recursoRepository", RecursoRepository.class).getRecurso(id);
	}

	static void sql(String sentencia) throws Exception {
		try (Connection conexion = DriverManager.getConnection(JDBC_URL, "SA", "")) {
			conexion.createStatement().executeUpdate(sentencia);
		}
	}
}
