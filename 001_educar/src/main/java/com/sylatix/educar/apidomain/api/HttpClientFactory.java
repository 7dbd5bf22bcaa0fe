/*
 * Creates a new Apache DefaultHttpClient on every call, with the given host set as its default
 * proxy; nothing is cached or shared between calls.
 */
package com.sylatix.educar.apidomain.api;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientFactory {
	
	public static HttpClient getClient(HttpHost proxy) {		
		
		HttpClient httpClient = new DefaultHttpClient();		

		httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

		return httpClient;
	}

}
