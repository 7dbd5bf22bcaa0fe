package com.sylatix.educar.apidomain.api;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Sin proxy del sistema (conexion directa) no hay host de proxy y el puerto es
 * el de por defecto.
 */
public class ProxyConfigTest {

	@Test
	public void sinProxyDelSistemaNoHayHostNiPuerto() {
		// The default selector is shared by the whole JVM, so it is restored in finally and other
		// tests keep their own proxy setup.
		ProxySelector anterior = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		try {
			// With a direct connection the host is empty and the port falls back to 80.
			assertEquals("", ProxyConfig.getProxyHostSystem());
			assertEquals(Integer.valueOf(80), ProxyConfig.getProxyPortSystem());
		} finally {
			ProxySelector.setDefault(anterior);
		}
	}
}
