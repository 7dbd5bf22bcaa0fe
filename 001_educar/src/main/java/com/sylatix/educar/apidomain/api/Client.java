/*
 * Sends an encrypted JSON request to one URL by HTTP POST and returns the decrypted JSON reply.
 * Each instance draws a random code when built. That code goes out in the atd block with the
 * application name, and it is prefixed to the private key to form the reply key. Requests are
 * encrypted with the private key alone. callRestService wraps the caller's data as ud next to atd,
 * encrypts and hex-encodes it, and posts it as the form field data. It then hex-decodes and
 * decrypts the body before parsing it as JSON. The IClienteHttp supplies the HTTP client and has
 * releaseResources called after every call.
 */
package com.sylatix.educar.apidomain.api;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Client {
	private static final String LA_RESPUESTA_NO_ES_UN_JSON_VALIDO = "La respuesta no es un json válido";

	private static Logger log = LoggerFactory.getLogger(Client.class);
	final static int RAND_MIN = 1000;
	final static int RAND_MAX = 999999;
	final static String ENCODING = "UTF-8";

	private Map atd = new LinkedHashMap();
	private String web_service_client_key;
	private String response_web_service_client_key;
	private String url;
	private IClienteHttp clientConfig;

	public Client(String application, String private_key, String url,IClienteHttp clienteConfigurator) {
		// nextInt(999999 - 1000 + 1) gives 0 to 998999, and adding 1000 gives 1000 to 999999
		// inclusive. The code is fixed for the instance's lifetime, so every call on it uses the
		// same reply key.
		int private_code = RAND_MIN + new SecureRandom().nextInt(RAND_MAX - RAND_MIN + 1);
		this.atd.put("app", application);
		this.atd.put("tok", private_code);
		this.web_service_client_key = private_key;
		// Reply key is the code, an underscore, then the private key; for example, code 4821 gives
		// "4821_" followed by the key.
		this.response_web_service_client_key = private_code + "_"+ web_service_client_key;
		this.url = url;
		this.setClientConfig(clienteConfigurator);
	}

	/**
	 * data may be any value JSONObject can wrap, usually a map of request fields. This throws on
	 * an error HTTP status, an empty body, or a decrypted text that is not valid JSON.
	 * releaseResources runs in every case.
	 */
	public JSONObject callRestService(Object data) throws Exception {
	   
		Map request = new LinkedHashMap();
		request.put("atd", this.atd);
		request.put("ud", data);

		String jsonReq = new JSONObject(request).toString();
		String jsonCrypt = this.hexRC4Crypt(jsonReq);

		// Execution
		HttpClient httpclient = getClientConfig().getHttpClient();
		
		JSONObject response = null;
		try {
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			formparams.add(new BasicNameValuePair("data", jsonCrypt));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,ENCODING);
			HttpPost httppost = new HttpPost(getUrl());
			httppost.setEntity(entity);
			
			boolean isDebug = log.isDebugEnabled();

			if (isDebug)
				log.debug("antes llamada API " + url);
			
			// BasicResponseHandler returns the body as a string and throws for statuses of 300 and
			// above.
			String responseBody = httpclient.execute(httppost, responseHandler);
			
			if (isDebug)
				log.debug("despues llamada API " + url);

			log.debug("antes decodeRestResponse");
			
			String jsonResponse = decodeRestResponse(responseBody);
			
			log.debug("despues decodeRestResponse:" + jsonResponse);
			try{
				log.debug("antes JSONObject");
				response = new JSONObject(jsonResponse);
				log.debug("despues JSONObject");
			}catch(Exception e){
				//si la respuesta no es un json válido salto la excepción
				log.error(LA_RESPUESTA_NO_ES_UN_JSON_VALIDO);
				// The parse error is replaced by a fixed message, so callers only learn that the
				// reply was not JSON.
				throw new Exception(LA_RESPUESTA_NO_ES_UN_JSON_VALIDO);
			}
					
		} finally {
			getClientConfig().releaseResources();
		}
			
		return response;
	}

	/**
	 * An empty body throws; otherwise the body is trimmed so surrounding whitespace does not break
	 * hex decoding.
	 */
	private String decodeRestResponse(String data) throws Exception {
		String decodedData;

		if (!data.equals("")) {
			decodedData = hexRC4Decrypt(data.trim());
			if (decodedData == null) {
				throw new Exception("[Class: Client, Method: decodeRestResponse] Hubo un error al desencriptar");
			}

		} else {
			throw new Exception("[Class: Client, Method: decodeRestResponse] No se recibieron los parametros necesarios para desencriptar");
		}

		return decodedData;
	}

	private String hexRC4Crypt(String data) {
		// Encrypts with the UTF-8 bytes of the private key alone, unlike the reply key used in
		// hexRC4Decrypt.
		RC4 ownRc4 = new RC4(this.web_service_client_key.getBytes(Charset.forName(ENCODING)));
		return Hex.encodeHexString(ownRc4.rc4(data.getBytes(Charset.forName(ENCODING))));
	}

	/**
	 * Text that is not valid hex is returned unchanged instead of decrypted, and then goes
	 * straight to the JSON parse.
	 */
	private String hexRC4Decrypt(String data) {
		byte[] bytedata;
		try {
			bytedata = Hex.decodeHex(data.toCharArray());
			RC4 ownRc4 = new RC4(this.response_web_service_client_key.getBytes(Charset.forName(ENCODING)));
			return new String(ownRc4.rc4(bytedata), Charset.forName(ENCODING));
		} catch (DecoderException e) {
			return data;
		}
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Changes the target of later calls on this instance, letting one Client serve a second
	 * endpoint.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	private void setClientConfig(IClienteHttp clientConfig) {
		this.clientConfig = clientConfig;
	}

	public IClienteHttp getClientConfig() {
		return clientConfig;
	}

}
