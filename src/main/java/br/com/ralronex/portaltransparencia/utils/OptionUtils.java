/*
 * Returns priority unless it is null or blank, so decide(" ", "x") gives "x".
 */
package br.com.ralronex.portaltransparencia.utils;

import java.util.Optional;

import org.apache.logging.log4j.util.Strings;

public class OptionUtils {

	public static String decide(String priority, String afterMost) {
		return Optional.ofNullable(priority).filter(Strings::isNotBlank).orElse(afterMost);
	}

}
