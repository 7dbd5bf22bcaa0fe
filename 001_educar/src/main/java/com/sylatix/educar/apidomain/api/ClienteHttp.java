/*
 * Builds a new HTTP client on each request with proxy settings applied by ProxyConfig;
 * releaseResources does nothing here.
 */
package com.sylatix.educar.apidomain.api;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class ClienteHttp implements IClienteHttp{

	public HttpClient getHttpClient() {
		

		 HttpClient httpclient = new DefaultHttpClient();
		
		 //Configuracion Proxy
		 ProxyConfig proxyConfig = new ProxyConfig();
		 proxyConfig.configureProxy(httpclient);
		 
	     return httpclient;
	}

	public void releaseResources() {
		  
	}
	

}
