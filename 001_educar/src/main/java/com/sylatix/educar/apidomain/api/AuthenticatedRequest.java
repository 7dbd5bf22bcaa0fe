/*
 * Base for requests that keeps the sitio id, user id and login token in a protected map under the
 * keys sitio_id, usr_id and login_token. Getters and setters read and write map entries rather
 * than fields, and an entry that is absent reads as null.
 */
package com.sylatix.educar.apidomain.api;

import java.util.HashMap;
import java.util.Map;

public abstract class AuthenticatedRequest extends AbstractGeneralRequest{
	
  	
  	public static final String SITIO_ID = "sitio_id";
    public static final String USER_ID = "usr_id";
    public static final String LOGIN_TOKEN = "login_token";
    
    protected Map<String, Object> data = new HashMap<String, Object>();

    public AuthenticatedRequest(String url, IClienteHttp clientConfigurator, String sitioId, String appName, String privateKey) {
        super(url, clientConfigurator, sitioId, appName, privateKey);
        // Runs after super because the data map's initializer only executes once the superclass
        // constructor returns. The overridden setter then stores the id in that map, which is
        // where getSitioId reads it.
        setSitioId(sitioId);
    }

    protected Map<String, Object> getData() {
        return data;
    }

    public String getUserId() {
        // The cast throws ClassCastException if a subclass puts a non-String under usr_id through
        // the protected map.
        return (String) getData().get(USER_ID);
    }

    public void setUserId(String userId) {
        getData().put(USER_ID, userId);
	}
    
    public String getLoginToken() {
        return (String) getData().get(LOGIN_TOKEN);
    }
    
    public void setLoginToken(String loginToken) {
        getData().put(LOGIN_TOKEN, loginToken);
	}
    
    @Override
    public String getSitioId() {
        return (String) getData().get(SITIO_ID);
    }
    
    @Override
    public void setSitioId(String sitioId) {
        getData().put(SITIO_ID, sitioId);
    }
}
