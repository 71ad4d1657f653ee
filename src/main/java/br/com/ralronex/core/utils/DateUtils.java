package br.com.ralronex.core.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Date;

/**
 * Date helpers between {@link LocalDate} and {@link Date}, and month bounds.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * The first day of the month ({@code mes} 1 to 12) of the year.
	 */
	public static LocalDate firstDayOfMonth(int mes, int ano) {
		return LocalDate.of(ano, mes, 1);
	}

	/**
	 * The last day of the month ({@code mes} 1 to 12) of the year: 28, 29, 30 or 31.
	 */
	public static LocalDate lastDayOfMonth(int mes, int ano) {
		return YearMonth.of(ano, mes).atEndOfMonth();
	}

	/**
	 * The date at the start of its day in the system zone, as a {@link Date}. Null gives null.
	 */
	public static Date fromLocalDate(LocalDate data) {
		if (data == null) {
			return null;
		}
		return Date.from(data.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * The day of the {@link Date} in the system zone. Null gives null.
	 */
	public static LocalDate toLocalDate(Date data) {
		if (data == null) {
			return null;
		}
		if (data instanceof java.sql.Date) {
			// java.sql.Date has no time part and refuses toInstant
			return ((java.sql.Date) data).toLocalDate();
		}
		return data.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * The day of the {@link Date} and its time in the system zone. Null gives null.
	 */
	public static LocalDateTime toLocalDateTime(Date data) {
		if (data == null) {
			return null;
		}
		if (data instanceof java.sql.Date) {
			return ((java.sql.Date) data).toLocalDate().atStartOfDay();
		}
		return data.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
	}

	/**
	 * Today, at the start of the day, as a {@link Date}.
	 */
	public static Date getCurrentDate() {
		return fromLocalDate(LocalDate.now());
	}

	/**
	 * Whether {@code data} is on or after {@code inicio}. A null date gives false.
	 */
	public static boolean isAfterOrEquals(LocalDate data, LocalDate inicio) {
		if (data == null || inicio == null) {
			return false;
		}
		return !data.isBefore(inicio);
	}

	/**
	 * Whether {@code data} is on or before {@code fim}. A null date gives false.
	 */
	public static boolean isBeforeOrEquals(LocalDate data, LocalDate fim) {
		if (data == null || fim == null) {
			return false;
		}
		return !data.isAfter(fim);
	}

	/**
	 * Whether {@code data} is within {@code inicio} and {@code fim}, both included. A null date gives
	 * false.
	 */
	public static boolean isBetween(LocalDate data, LocalDate inicio, LocalDate fim) {
		return isAfterOrEquals(data, inicio) && isBeforeOrEquals(data, fim);
	}
}
