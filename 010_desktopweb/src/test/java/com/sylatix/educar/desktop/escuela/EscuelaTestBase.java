package com.sylatix.educar.desktop.escuela;

import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.stubs.escuela.ServidorEscuela;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Base de las pruebas de la parte de la escuela: levanta el stand-in de la
 * escuela (stubs/escuela) en un puerto libre de 127.0.0.1 y la aplicacion con
 * sus propios XML (contexto raiz y DispatcherServlet "escuela"), una vez para
 * todas las pruebas. El modelo de cada pedido queda en los atributos del pedido.
 */
public abstract class EscuelaTestBase {

	protected static XmlWebApplicationContext raiz;
	protected static DispatcherServlet escuela;
	/** La carpeta de datos (rutaArchivos) de la aplicacion. */
	protected static String rutaArchivos;

	protected MockHttpServletRequest pedido;
	protected MockHttpServletResponse respuesta;

	@BeforeClass
	public static void levantar() throws Exception {
		// The static check starts the server and the application once per JVM, shared by every
		// subclass, not once per test class.
		if (escuela == null) {
			// The school server is started on the port just released by puertoLibre.
			int puerto = puertoLibre();
			ServidorEscuela.main(new String[] { String.valueOf(puerto) });
			rutaArchivos = Files.createTempDirectory(Paths.get("target").toAbsolutePath(), "datos-escuela").toString();
			escuela = aplicacion(puerto, rutaArchivos);
			raiz = (XmlWebApplicationContext) escuela.getWebApplicationContext().getParent();
		}
	}

	/**
	 * El contexto global es estatico: las clases de prueba que siguen en la
	 * misma JVM arrancan sin los temas y tipos educativos de estas.
	 */
	@AfterClass
	public static void olvidarCatalogos() {
		GlobalContext.getInstance().put("temas", null);
		GlobalContext.getInstance().put("tiposEducativos", null);
	}

	/**
	 * La aplicacion, con su base en memoria y sus datos en la carpeta dada,
	 * apuntando a la escuela en el puerto dado de 127.0.0.1.
	 */
	protected static DispatcherServlet aplicacion(int puertoEscuela, String rutaArchivos) throws Exception {
		// These properties are set before refresh so the XML contexts see them. The port is part
		// of the base name, e.g. port 5123 gives jdbc:hsqldb:mem:escuela5123, so two applications
		// never share a base.
		System.setProperty("rutaArchivos", rutaArchivos);
		System.setProperty("jdbc.url", "jdbc:hsqldb:mem:escuela" + puertoEscuela);
		System.setProperty("escuela.host", "127.0.0.1");
		System.setProperty("escuela.puerto", String.valueOf(puertoEscuela));
		// WEB-INF paths resolve against src/main/webapp relative to the working directory, which
		// must be the module folder, as it must for target.
		MockServletContext contexto = new MockServletContext("file:src/main/webapp");
		XmlWebApplicationContext raiz = new XmlWebApplicationContext();
		raiz.setServletContext(contexto);
		raiz.setConfigLocation("/WEB-INF/applicationContext.xml");
		raiz.refresh();
		// The root context is registered before init so the DispatcherServlet takes it as its
		// parent; levantar reads it back through getParent.
		contexto.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, raiz);
		MockServletConfig config = new MockServletConfig(contexto, "escuela");
		config.addInitParameter("contextConfigLocation", "/WEB-INF/escuela-servlet.xml");
		DispatcherServlet servlet = new DispatcherServlet();
		servlet.init(config);
		return servlet;
	}

	protected static int puertoLibre() throws IOException {
		ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	/** Pide /escuela/&lt;ruta&gt; con los parametros dados (nombre, valor, ...). */
	protected void pedir(String ruta, String... parametros) throws Exception {
		pedir(escuela, ruta, parametros);
	}

	protected void pedir(DispatcherServlet servlet, String ruta, String... parametros) throws Exception {
		pedido = new MockHttpServletRequest(servlet.getServletContext(), "GET", "/escuela/" + ruta);
		// With /escuela as servlet path, the handler mapping sees only the rest, e.g.
		// inicioDestacados.do.
		pedido.setServletPath("/escuela");
		// Parameters come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < parametros.length; i += 2) {
			pedido.addParameter(parametros[i], parametros[i + 1]);
		}
		// Each call replaces pedido and respuesta, so vista and modelo always refer to the last
		// request.
		respuesta = new MockHttpServletResponse();
		servlet.service(pedido, respuesta);
	}

	/** La JSP a la que fue el pedido. */
	protected String vista() {
		// null when the controller redirected or wrote the body itself.
		return respuesta.getForwardedUrl();
	}

	@SuppressWarnings("unchecked")
	protected <T> T modelo(String nombre) {
		// Unchecked cast: a wrong T fails with ClassCastException only where the caller assigns
		// the value.
		return (T) pedido.getAttribute(nombre);
	}
}
