package com.sylatix.educar.apidomain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Usuario;
import com.sylatix.educar.stubs.portal.Datos;
import com.sylatix.educar.stubs.portal.PortalStub;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base de las pruebas del cliente de la API del portal (los pedidos de
 * <code>apidomain.api</code>) contra el stand-in del portal, que cada clase
 * levanta con sus datos de siempre en un puerto libre de 127.0.0.1.
 */
public abstract class PortalStubTestBase {

	static HttpServer servidor;
	static AbstractRequestRepository repositorio;

	@BeforeClass
	public static void levantar() throws Exception {
		Properties conf = new Properties();
		conf.load(PortalStub.class.getResourceAsStream("/portal-stub.properties"));
		Datos datos = new Datos(new JSONObject(
				IOUtils.toString(PortalStub.class.getResourceAsStream("/portal-datos.json"), StandardCharsets.UTF_8)));
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		servidor.createContext("/", new PortalStub(conf, datos));
		servidor.start();
		repositorio = new AbstractRequestRepository() {
			@Override
			public IClienteHttp getProxyConfig() {
				return new ClienteHttp();
			}
		};
		repositorio.setSitioId(conf.getProperty("sitio"));
		repositorio.setAppname(conf.getProperty("aplicacion"));
		repositorio.setPrivateKey(conf.getProperty("clave"));
		repositorio.setBaseUrl("http://127.0.0.1:" + servidor.getAddress().getPort() + "/api");
	}

	@AfterClass
	public static void bajar() {
		servidor.stop(0);
	}

	/** Entra como el docente del stand-in: el usuario con su login_token. */
	static Usuario docente() {
		LoginRequest login = repositorio.getLoginRequest();
		login.setUsuario("docente");
		login.setClave("docente123");
		LoginResult resultado = login.ejecutar();
		assertFalse(resultado.getMessage(), resultado.hasError());
		return resultado.getUsuario();
	}

	static List<Long> ids(List<Recurso> recursos) {
		return recursos.stream().map(Recurso::getId).collect(Collectors.toList());
	}

	/** Baja el zip de un lote, comprueba su md5 y da los nombres de sus entradas. */
	static List<String> entradasDelLote(String url, String md5) throws Exception {
		byte[] zip;
		try (InputStream in = new URL(url).openStream()) {
			zip = IOUtils.toByteArray(in);
		}
		assertEquals(md5, DigestUtils.md5Hex(zip));
		List<String> nombres = new ArrayList<String>();
		try (ZipInputStream entradas = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry e = entradas.getNextEntry(); e != null; e = entradas.getNextEntry()) {
				nombres.add(e.getName());
			}
		}
		return nombres;
	}
}
