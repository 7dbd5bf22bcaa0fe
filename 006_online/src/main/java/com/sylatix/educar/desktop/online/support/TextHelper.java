package com.sylatix.educar.desktop.online.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Preparación de los textos que ingresa el usuario antes de enviarlos al portal.
 */
public class TextHelper {

	/**
	 * Deja en la palabra a buscar solo letras, números y espacios simples.
	 */
	public static String limpiar(String texto) {
		return texto.replaceAll("[^\\p{L}\\p{N}\\s]", " ")
				.replaceAll("\\s+", " ").trim();
	}

	/**
	 * Codifica el texto en formato URL con UTF-8, así los acentos y símbolos
	 * llegan al portal sin depender de la codificación de la plataforma.
	 */
	public static String encodeUTF8(String texto) {
		try {
			return URLEncoder.encode(texto, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
