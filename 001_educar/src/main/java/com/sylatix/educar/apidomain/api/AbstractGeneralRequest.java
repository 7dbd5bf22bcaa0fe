/*
 * Generic base for API requests, holding the site id, app name, private key and the Client used to
 * send calls.
 */
package com.sylatix.educar.apidomain.api;

/**
 * Clase generica para las llamadas a la API  
 *
 */
public abstract class AbstractGeneralRequest <Result extends AbstractGeneralResult> {

	private String sitioId;
	private String appname;
	private String privateKey;
	private Client cliente;
	
	/**
	 * Builds a new Client from the app name, private key, url and HTTP configurator. The other
	 * constructor takes a ready Client instead.
	 */
	public AbstractGeneralRequest(String url,IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
		this(sitioId, appName, privateKey, new Client(appName, privateKey, url, clientConfigurator));		
	}
	
	public AbstractGeneralRequest(String sitioId, String appName, String privateKey, Client client) {
		this.sitioId=sitioId;
		this.appname=appName;
		this.privateKey=privateKey;
		this.cliente=client;
	}
	
	
	/**
	 * AbstractGeneralAuthenticatedRequest implements this to add login data and a single re-login
	 * retry.
	 */
	public abstract Result ejecutar(); 

	public String getSitioId() {
		return sitioId;
	}

	public void setSitioId(String sitioId) {
		this.sitioId = sitioId;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	} 
	
	public void setCliente(Client cliente) {
		this.cliente = cliente;
	}

	public Client getCliente() {
		return cliente;
	}	

}
