package com.sylatix.educar.apidomain.api;

/**
 * Cifrador de flujo RC4 con el que {@link Client} cifra los pedidos a la API
 * del portal con la clave privada de la aplicacion y descifra las respuestas
 * con la clave <code>tok_privateKey</code>. Cada llamada a {@link #rc4(byte[])}
 * arranca el flujo de clave desde el principio: cifrar y descifrar son la
 * misma operacion.
 */
public class RC4 {

	private final byte[] key;

	public RC4(byte[] key) {
		this.key = key;
	}

	/**
	 * Combina los datos con el flujo de clave.
	 */
	public byte[] rc4(byte[] data) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
			int tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
		}
		byte[] result = new byte[data.length];
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			int tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
			result[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
		}
		return result;
	}
}
