/*
 * Shared constants for the API layer: list size limits, keys for global result groups, aliases,
 * and numeric result codes.
 */
package com.sylatix.educar.apidomain;

public interface Constants {
	String DEFAULT_VALORACION_VALUE= "10";
	
	// Cantidad maxima de items para mostrar en las listas
	static final Integer MAX_MAS_DESCARGADOS= 12;
	static final Integer MAX_MAS_VOTADOS = 5;
	static final Integer MAX_RANKING = 5;
	static final Integer MAX_MIS_COMENTARIOS = 20;
	
	// Claves de resultados globales
	static final String GLOBAL_TIPO_RECURSOS = "tiposEducativos";
	static final String GLOBAL_FORMATO_RECURSOS = "formatos";
	static final String GLOBAL_TEMAS = "temas";
	static final String GLOBAL_EXTRACURRICULARES = "extracurriculares";
	static final String GLOBAL_MODALIDADES = "modalidades";
	static final String GLOBAL_IDIOMAS = "idiomas";
	
	static final String ALIAS_NAVEGAR_POR_COLECCION = "navegar_por_coleccion";
	static final String ALIAS_BANNERS_INFORMATIVOS = "Banners Informativos"; 
	
	/**
	 * AbstractGeneralAuthenticatedRequest.ejecutar compares a result's error code with this value.
	 * When they match and a user is set, it logs in once more and retries.
	 */
	static final Long USUARIO_NO_AUTENTICADO= 100l;
	
	static final Long USUARIO_O_CONTRASENA_INCORRECTOS=4L;
	
	static final Long CODIGO_RESULTADO_LOGIN_CORRECTO=1L;
}
