/*
 * Shared response codes and their user-facing Spanish messages. A code and its message share the
 * same suffix, for example `CODIGO_RESPUESTA_SIN_RESULTADOS` (2) with
 * `MENSAJE_RESPUESTA_SIN_RESULTADOS`. As interface fields, all are implicitly public static final.
 */
package com.sylatix.educar.replicador.commons.support;

public interface Constants {
	/**
	 * Codes run 0 to 13 in steps of one; 0 means success. Since they are `Integer` objects, code
	 * comparing them should use `equals` or unbox them.
	 */
	public static Integer CODIGO_RESPUESTA_OK = 0;
	public static Integer CODIGO_RESPUESTA_FALTAN_PARAMETROS = 1;
	public static Integer CODIGO_RESPUESTA_SIN_RESULTADOS = 2;
	public static Integer CODIGO_RESPUESTA_ERROR_INESPERADO = 3;
	public static Integer CODIGO_RESPUESTA_RECURSO_INEXISTENTE = 4;
	public static Integer CODIGO_RESPUESTA_RECURSO_YA_DESCARGADO = 5;
	public static Integer CODIGO_RESPUESTA_ITEM_NO_PENDIENTE = 6;
	public static Integer CODIGO_RESPUESTA_ITEM_NO_MOVIBLE = 7;
	public static Integer CODIGO_RESPUESTA_FECHA_FORMATO_INCORRECTO = 8;
	public static Integer CODIGO_RESPUESTA_TAREA_INEXISTENTE = 9;
	public static Integer CODIGO_RESPUESTA_FECHAS_CRUZADAS = 10;
	public static Integer CODIGO_RESPUESTA_DIFERENCIA_MAYOR_A_REPETICION = 11;
	/**
	 * Alias holding the same `Integer` object as code 11, so both names compare equal.
	 */
	public static Integer CODIGO_RESPUESTA_REPETICION_MAYOR = CODIGO_RESPUESTA_DIFERENCIA_MAYOR_A_REPETICION;
	
	/**
	 * Numbering continues at 12 after the alias, so the alias takes no value of its own.
	 */
	public static Integer CODIGO_RESPUESTA_CONTRASENAS_NO_COINCIDEN = 12;
	public static Integer CODIGO_RESPUESTA_SIN_CONECTIVIDAD_API = 13;
	
	public static String MENSAJE_RESPUESTA_OK = "Ok";
	public static String MENSAJE_RESPUESTA_FALTAN_PARAMETROS = "Parámetros de búsqueda incorrectos";
	public static String MENSAJE_RESPUESTA_SIN_RESULTADOS = "No hay resultados para la consulta";
	public static String MENSAJE_RESPUESTA_ERROR_INESPERADO = "Ocurrió un error al realizar la consulta";
	public static String MENSAJE_RESPUESTA_RECURSO_INEXISTENTE = "Recurso inexistente";
	public static String MENSAJE_RESPUESTA_RECURSO_YA_DESCARGADO = "Recurso ya descargado";
	/**
	 * Listed in a different order from their codes (6 is not pending, 7 not movable). Pair them by
	 * name, not by position.
	 */
	public static String MENSAJE_RESPUESTA_ITEM_NO_MOVIBLE = "El item no permite mover su prioridad";
	public static String MENSAJE_RESPUESTA_ITEM_NO_PENDIENTE = "El item no está en estado pendiente";
	public static String MENSAJE_RESPUESTA_FECHA_FORMATO_INCORRECTO = "Las fechas no cumplen con el formato requerido";
	public static String MENSAJE_RESPUESTA_TAREA_INEXISTENTE = "La tarea que se quiere iniciar no existe";
	public static String MENSAJE_RESPUESTA_FECHAS_CRUZADAS = "La fecha de fin debe ser mayor a la fecha de inicio";
	public static String MENSAJE_RESPUESTA_DIFERENCIA_MAYOR_A_REPETICION = "La diferencia entre las fechas no puede ser mayor a la repetición";
	/**
	 * Has no matching code. The next line is a second name for the same string, so both names
	 * yield identical text.
	 */
	public static String MENSAJE_RESPUESTA_DIFERENCIA_DE_FECHAS_MAYOR = "La diferencia entre la fecha de inicio y la fecha de fin no puede ser mayor a 28 dias";
	public static String MENSAJE_RESPUESTA_DIFERENCIA_MAYOR_A_MAXIMO = MENSAJE_RESPUESTA_DIFERENCIA_DE_FECHAS_MAYOR;
	
	public static String MENSAJE_RESPUESTA_CONTRASENAS_NO_COINCIDEN = "Las contraseñas no coinciden";
	public static String MENSAJE_RESPUESTA_SIN_CONECTIVIDAD_API = "La API no responde a la consulta";

}
