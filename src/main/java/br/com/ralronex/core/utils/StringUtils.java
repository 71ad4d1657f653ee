package br.com.ralronex.core.utils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers: the Apache Commons ones plus those the portal uses for Portuguese text.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

	/**
	 * The text without accents (diacritics): "Açúcar" gives "Acucar". Null gives null.
	 */
	public static String retiraAcentos(String texto) {
		if (texto == null) {
			return null;
		}
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Only the digits of the text: "123.456.789-01" gives "12345678901". Null gives null.
	 */
	public static String somenteNumeros(String texto) {
		if (texto == null) {
			return null;
		}
		return texto.replaceAll("\\D", "");
	}

	/**
	 * The month number with two digits: 1 gives "01", 12 gives "12". Null gives null.
	 */
	public static String getStringNumeroMes(Number mes) {
		if (mes == null) {
			return null;
		}
		return String.format("%02d", mes.intValue());
	}

	/**
	 * The substring from {@code beginIndex} to {@code endIndex}, the bounds kept inside the text, so a
	 * text shorter than {@code endIndex} gives what it has. Null gives null.
	 */
	public static String safeSubstring(String texto, int beginIndex, int endIndex) {
		if (texto == null) {
			return null;
		}
		int begin = Math.max(0, Math.min(beginIndex, texto.length()));
		int end = Math.max(begin, Math.min(endIndex, texto.length()));
		return texto.substring(begin, end);
	}

	/**
	 * The text in a form for loose comparison: without accents, in lower case, blanks trimmed and
	 * runs of blanks made one space. "  Ação   Social " gives "acao social". Null gives "".
	 */
	public static String simplify(String texto) {
		if (texto == null) {
			return "";
		}
		return retiraAcentos(texto).toLowerCase(Locale.ROOT).trim().replaceAll("\\s+", " ");
	}
}
