/*
 * Sends one HTTP request to a remote service and either returns the response body as text or
 * streams it into a local file. The three-argument constructor sets only base URL, path and
 * parameters, which the POST `ejecutar()` uses. The seven-argument constructor also sets scheme,
 * host, port and landing page, which `ejecutar(String)` needs to build its GET URI. Both methods
 * turn the `parametros` map into name/value pairs, open a new `DefaultHttpClient` per call and
 * shut its connection manager in `finally`. Both also null `parametros` and `urlEjecutar` on exit,
 * so these must be set again before the instance is reused.
 */
package com.sylatix.educar.replicador.commons.domain;

import com.sylatix.educar.replicador.commons.exceptions.ElementoNoEncontradoException;
import com.sylatix.educar.replicador.commons.exceptions.EscuelaRequestException;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EscuelaRequest {
	private static Logger log = LoggerFactory.getLogger(EscuelaRequest.class);
	/**
	 * Request fields: form body for the POST, query string for the download. A null or empty map
	 * means the request carries no parameters.
	 */
	private Map<String, String> parametros;
	private String baseUrl;
	private String urlEjecutar;
	/**
	 * Used only by the download method to assemble the GET URI; the three-argument constructor
	 * leaves them null and `port` at 0.
	 */
	private String scheme;
	private String host; 
	private int port;
	private String landingPage;
	
	public EscuelaRequest(String baseUrl, String urlEjecutar,
			Map<String, String> parametros){
		this.parametros = parametros; 
		this.baseUrl = baseUrl;
		this.urlEjecutar = urlEjecutar;
		
	}
	public EscuelaRequest(String baseUrl, String urlEjecutar,
			Map<String, String> parametros, String scheme, String host, int port, String landingPage){
		this.parametros = parametros; 
		this.baseUrl = baseUrl;
		this.urlEjecutar = urlEjecutar;
		this.scheme = scheme;
		this.host =  host; 
		this.port = port;
		this.landingPage = landingPage;
	}
	
	/**
	 * POSTs to `baseUrl` + `urlEjecutar` joined with no separator, so one of them must supply the
	 * slash. It returns the response entity decoded by `EntityUtils.toString`. Every exception,
	 * checked or not, is wrapped in `EscuelaRequestException`.
	 */
	public String ejecutar() throws EscuelaRequestException {
		HttpResponse response;
		String jsonResponse = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httppost = new HttpPost(this.baseUrl+this.urlEjecutar); 	

			// A body is attached only when there are parameters. With an empty or null map the
			// POST is sent with no entity.
			if (this.parametros != null && this.parametros.size() > 0) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						this.parametros.size());
				for (String key : this.parametros.keySet()) {
					nameValuePairs.add(new BasicNameValuePair(key, this.parametros.get(key)));
				}
				// Parameters are URL-encoded as UTF-8. A map `{id=5, tipo=a}` becomes a body like
				// `id=5&tipo=a`, in the map's iteration order.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
			}
			log.info("Url a ejecutar: "+this.baseUrl+this.urlEjecutar);
			response = httpClient.execute(httppost);
			jsonResponse = EntityUtils.toString(response.getEntity());
		} catch (ClientProtocolException e) {
			throw new EscuelaRequestException(e);
		} catch (ParseException e) {
			throw new EscuelaRequestException(e);
		} catch (IOException e) {
			throw new EscuelaRequestException(e);
		} catch (Exception e) {
			throw new EscuelaRequestException(e);
		} finally {
			// Reset on every outcome, success or failure. A second call without `setUrlEjecutar`
			// would concatenate the string "null" onto `baseUrl`.
			this.parametros = null;
			this.urlEjecutar = null;
			httpClient.getConnectionManager().shutdown();
		}

		return jsonResponse;
	}

	/**
	 * Funcion para manejar la descarga de archivos
	 * 
	 * @param filename nombre del archivo destino
	 * @throws EscuelaRequestException
	 * @throws IOException
	 * @throws ElementoNoEncontradoException 
	 */
	public void ejecutar(String filename) throws EscuelaRequestException, IOException, ElementoNoEncontradoException{
		// Downloads by GET into the file named `filename`, streaming the body. The path is
		// `landingPage` + "/" + `urlEjecutar`: landing page "/escuela" and `urlEjecutar` "archivo"
		// give path "/escuela/archivo". An empty body raises `ElementoNoEncontradoException`
		// carrying the URI.
		HttpClient client = new DefaultHttpClient ();
		URI uri = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		try{
			if (this.parametros != null && this.parametros.size() > 0) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						this.parametros.size());
				for (String key : this.parametros.keySet()) {
					nameValuePairs.add(new BasicNameValuePair(key, this.parametros.get(key)));
				}
				// With parameters `{id=5}` the query string is `id=5`. Without parameters the
				// `else` branch passes a null query, so no "?" is appended.
				uri = URIUtils.createURI(getScheme(), getHost(), getPort(), getLandingPage()+"/"+getUrlEjecutar(), 
						URLEncodedUtils.format(nameValuePairs, "UTF-8"), null);
			}else{
				uri = URIUtils.createURI(getScheme(), getHost(), getPort(), getLandingPage()+"/"+getUrlEjecutar(), 
						null, null);
			}
			log.info("URL a ejecutar: "+ uri.toString());
			HttpResponse response = client.execute (new HttpGet (uri));
			is = response.getEntity ().getContent ();
			bis = new BufferedInputStream (is);

			// The output file is created before any byte is read, so an empty response still
			// leaves an empty file at `filename`.
			fos = new FileOutputStream (filename);
			byte[] bytes = new byte[8192];
			// A first read of -1 means the body had no bytes. That case is reported as
			// element-not-found rather than written as an empty download.
			int count = bis.read(bytes);
			
			if (count == -1){
				log.warn("No se encontro el elemento solicitado");
				throw new ElementoNoEncontradoException();
			}
			
			// Writes each chunk of up to 8192 bytes as read, until the stream reports end with -1.
			while (count != -1 && count<=8192) {
				fos.write(bytes, 0, count);
				count = bis.read(bytes);
			}
			
			if(count!=-1){
				fos.write(bytes, 0, count);
			}
			
	    } catch (ClientProtocolException e) {
			throw new EscuelaRequestException(e);
		} catch (IOException e) {
			throw new EscuelaRequestException(e);
		} catch (URISyntaxException e) {
			throw new EscuelaRequestException(e);
		} catch (ElementoNoEncontradoException me){
			throw new ElementoNoEncontradoException(
					"No se encontro el elemento solicitado", uri.toString());
		} catch (Exception e) {
			throw new EscuelaRequestException(e);
		} finally {
			this.parametros = null;
			this.urlEjecutar = null;
			// Streams close before the client shuts down. The inner `finally` makes the shutdown
			// run even if a close throws. Such an `IOException` leaves the method directly, since
			// it is outside the catch blocks.
			try {
				if (fos != null) {
					fos.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (is != null) {
					is.close();
				}
			} finally {
				client.getConnectionManager().shutdown();
			}
		}
	}

	public Map<String, String> getParametros() {
		return parametros;
	}

	public void setParametros(Map<String, String> parametros) {
		this.parametros = parametros;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getUrlEjecutar() {
		return urlEjecutar;
	}

	public void setUrlEjecutar(String urlEjecutar) {
		this.urlEjecutar = urlEjecutar;
	}
	public String getScheme() {
		return scheme;
	}
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getLandingPage() {
		return landingPage;
	}
	public void setLandingPage(String landingPage) {
		this.landingPage = landingPage;
	}

}
