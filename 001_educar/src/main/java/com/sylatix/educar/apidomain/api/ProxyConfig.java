/*
 * Supplies HTTP proxy settings from two sources. The constructor loads a properties file whose
 * path comes from the proxyConfig system property, with a default path. configureProxy applies
 * that file's host and port to an Apache HttpClient as its default proxy. The static getters
 * instead ask the JVM's default ProxySelector which proxy it would use for a fixed external http
 * URI. They fall back to an empty host and port 80 when the route is direct.
 */
package com.sylatix.educar.apidomain.api;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;

public class ProxyConfig {
	public Properties proxyProperties = null;

	public ProxyConfig() {
		try {
			// The path comes from the proxyConfig system property when it is set; otherwise the
			// default absolute path is used.
			File proxyConfigFile = new File(System.getProperty("proxyConfig",
					"/proxy.properties"));
			System.out.println(proxyConfigFile.getAbsolutePath());
			// When the file is absent, proxyProperties stays null and configureProxy leaves the
			// client untouched.
			if (proxyConfigFile.exists()) {
				try (FileInputStream proxyConfigFileInputStream = new FileInputStream(
						proxyConfigFile)) {
					proxyProperties = new Properties();
					proxyProperties.load(proxyConfigFileInputStream);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void configureProxy(HttpClient httpclient) {

		String proxyHost = "";
		Integer proxyPort = 0;
		// run via proxy for http
		if (getProxyProperties() != null) {
			proxyHost = getProxyHostProperties();
			proxyPort = getProxyPortProperties();
			HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
			// Sets the proxy through the client's parameter map under the default-proxy route key,
			// so every request of this client goes through that proxy.
			httpclient.getParams().setParameter("http.route.default-proxy",
					proxy);
		}
	}

	public String getProxyHostProperties() {
		return getProxyProperties().getProperty("host");
	}

	public static String getProxyHostSystem() {

		try {
			// This sets a JVM-wide system property, affecting every other connection in the
			// process, not just this lookup.
			System.setProperty("java.net.useSystemProxies", "true");
			Proxy proxy = ProxySelector.getDefault()
					.select(new URI("http://www.yahoo.com/")).get(0);
			// Only the first proxy in the selector's list is used.
			InetSocketAddress addr = (InetSocketAddress) proxy.address();
			// conexion directa (sin proxy del sistema): no tiene direccion
			return addr == null ? "" : addr.getHostName();
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static Integer getProxyPortSystem() {

		try {
			System.setProperty("java.net.useSystemProxies", "true");
			Proxy proxy = ProxySelector.getDefault()
					.select(new URI("http://www.yahoo.com/")).get(0);
			InetSocketAddress addr = (InetSocketAddress) proxy.address();
			// A direct route has no address, so port 80 is returned; for example, with no system
			// proxy the result is host "" and port 80.
			return addr == null ? 80 : addr.getPort();
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return 80;
		}
	}

	public Integer getProxyPortProperties() {
		return Integer.parseInt(getProxyProperties().getProperty("port"));
	}

	public Properties getProxyProperties() {
		return proxyProperties;
	}

	public void setProxyProperties(Properties proxyProperties) {
		this.proxyProperties = proxyProperties;
	}

}
