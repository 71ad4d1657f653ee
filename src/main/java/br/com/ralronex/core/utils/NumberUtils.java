package br.com.ralronex.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers: amounts are shown with two decimal places.
 */
public final class NumberUtils {

	/** Decimal places of an amount. */
	public static final int DEFAULT_SCALE = 2;

	private NumberUtils() {
	}

	/**
	 * The amount with two decimal places (half-even rounding, so sums carried with binary noise such
	 * as 0.2999999 read 0.30); null reads as zero.
	 */
	public static BigDecimal formatBigDecimal(BigDecimal value) {
		return formatBigDecimal(value, DEFAULT_SCALE);
	}

	/**
	 * The value with {@code scale} decimal places, half-even rounding; null reads as zero.
	 */
	public static BigDecimal formatBigDecimal(BigDecimal value, int scale) {
		return (value == null ? BigDecimal.ZERO : value).setScale(scale, RoundingMode.HALF_EVEN);
	}

	/**
	 * The amount rounded half up to two decimal places; null reads as zero.
	 */
	public static BigDecimal formatBigDecimalRound(BigDecimal value) {
		return formatBigDecimalRound(value, DEFAULT_SCALE);
	}

	/**
	 * The value rounded half up to {@code scale} decimal places; null reads as zero.
	 */
	public static BigDecimal formatBigDecimalRound(BigDecimal value, int scale) {
		return (value == null ? BigDecimal.ZERO : value).setScale(scale, RoundingMode.HALF_UP);
	}

	/**
	 * Whether the number is not null and above zero.
	 */
	public static boolean isBiggerThanZero(Number value) {
		if (value == null) {
			return false;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).signum() > 0;
		}
		if (value instanceof Double || value instanceof Float) {
			return value.doubleValue() > 0;
		}
		return value.longValue() > 0;
	}

	/**
	 * The text as a Long; a null, blank or non-numeric text gives 0.
	 */
	public static Long toLong(String value) {
		return toLong(value, 0L);
	}

	/**
	 * The text as a Long; a null, blank or non-numeric text gives {@code defaultValue}.
	 */
	public static Long toLong(String value, Long defaultValue) {
		if (value == null || value.isBlank()) {
			return defaultValue;
		}
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
