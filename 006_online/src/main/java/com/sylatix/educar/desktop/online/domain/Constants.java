/*
 * Shared keys and codes: session attribute names, login status codes, the default view name and
 * list sizes.
 */
package com.sylatix.educar.desktop.online.domain;

public interface Constants {
	
	String USER = "usuario";
	String LOGIN_TOKEN = "loginToken";
		
	Integer USUARIO_NO_LOGUEADO=100;
	Integer SESSION_EXPIRA=1000;
	
	Integer MEGUSTA_EXITOSO=0;
	
	String VISTAPORDEFECTO="lista";
	
	Integer CANTIDAD_RECURSOS_NOVEDADES=4;
	Integer CANTIDAD_ULTIMOS_COMENTARIOS=5;
	
	
}
