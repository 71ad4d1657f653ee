package br.com.ralronex.core.utils;

import java.util.Locale;

/**
 * CPF and CNPJ document numbers.
 */
public final class CpfCnpjUtils {

	private CpfCnpjUtils() {
	}

	/**
	 * Only the digits of the document: "123.456.789-01" gives "12345678901". Null gives null.
	 */
	public static String normalizeNumbers(String documento) {
		if (documento == null) {
			return null;
		}
		return documento.replaceAll("[^0-9]", "");
	}

	/**
	 * Only the letters and digits of the document, letters in upper case, as an alphanumeric CNPJ
	 * is kept: "12.abc.345/01de-35" gives "12ABC34501DE35". Null gives null.
	 */
	public static String normalizeAlphaNumeric(String documento) {
		if (documento == null) {
			return null;
		}
		return documento.replaceAll("[^0-9A-Za-z]", "").toUpperCase(Locale.ROOT);
	}
}
