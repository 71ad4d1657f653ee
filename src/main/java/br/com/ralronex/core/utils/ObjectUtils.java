package br.com.ralronex.core.utils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

/**
 * Object helpers.
 */
public final class ObjectUtils {

	private ObjectUtils() {
	}

	/**
	 * Whether the class is an entity root mapped with single-table inheritance (an
	 * {@code @Inheritance} of strategy SINGLE_TABLE, the JPA default strategy). Null gives false.
	 */
	public static boolean isInheritanceSingleTable(Class<?> clazz) {
		if (clazz == null) {
			return false;
		}
		Inheritance inheritance = clazz.getAnnotation(Inheritance.class);
		return inheritance != null && InheritanceType.SINGLE_TABLE.equals(inheritance.strategy());
	}

	/**
	 * The value as text, as a database key value is written: numbers without exponent, dates in ISO
	 * form (yyyy-MM-dd, with the time when there is one). Null gives null.
	 */
	public static String formatToString(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		}
		if (value instanceof java.sql.Date) {
			return ((java.sql.Date) value).toLocalDate().toString();
		}
		if (value instanceof Timestamp) {
			return ((Timestamp) value).toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
		}
		if (value instanceof Date) {
			return DateUtils.toLocalDateTime((Date) value).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
		}
		if (value instanceof TemporalAccessor) {
			return value.toString();
		}
		return String.valueOf(value);
	}
}
