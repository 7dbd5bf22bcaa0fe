/*
 * Supplies the HTTP client to use and a hook to release its resources.
 */
package com.sylatix.educar.apidomain.api;

import org.apache.http.client.HttpClient;

public interface IClienteHttp {

	HttpClient getHttpClient();

	void releaseResources();

}
