package br.com.ralronex.unico.client.utils;

import java.util.Objects;

/**
 * The TCE (court of accounts) identification of an entity is kept as text; these helpers read it
 * as a number.
 */
public final class IdentificacaoTCEUtils {

	private IdentificacaoTCEUtils() {
	}

	/**
	 * The digits of the identification as a number, other characters ignored: "01.234-5" gives
	 * 12345. Null when the text is null or has no digit.
	 */
	public static Long identificacaoTCEToLong(String identificacaoTCE) {
		if (Objects.isNull(identificacaoTCE)) {
			return null;
		}
		String digitos = identificacaoTCE.replaceAll("\\D", "");
		return digitos.isEmpty() ? null : Long.valueOf(digitos);
	}
}
