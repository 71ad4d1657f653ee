/*
 * Converts the text arguments of RSQL comparisons to the Java type of the target attribute. parse
 * checks the type against its own cases in a fixed order and hands anything unmatched to the
 * rsql-jpa default parser. The static helpers do the date, boolean and enum conversions and report
 * bad input as ArgumentFormatException.
 */
package br.com.ralronex.core.rsql;

import com.github.tennaito.rsql.misc.ArgumentFormatException;
import com.github.tennaito.rsql.misc.DefaultArgumentParser;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Argument parser of the RSQL filters: the rsql-jpa types plus java.time dates (ISO or dd/MM/yyyy),
 * UUID, Short, BigInteger, Character, booleans written S/N, and enums by name or by the value of
 * their {@code getValue()} / {@code getCodigo()}.
 */
public class RsqlEloArgumentParser extends DefaultArgumentParser {

	private static final DateTimeFormatter BR_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter BR_DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

	@Override
	@SuppressWarnings("unchecked")
	public <T> T parse(String argument, Class<T> type) throws ArgumentFormatException, IllegalArgumentException {
		// The word null, trimmed and in any case, stands for a null value before any type is
		// considered.
		if (argument == null || "null".equals(argument.trim().toLowerCase())) {
			return null;
		}
		try {
			if (type.equals(LocalDate.class)) {
				return (T) parseLocalDate(argument);
			}
			if (type.equals(LocalDateTime.class)) {
				return (T) parseLocalDateTime(argument);
			}
			if (type.equals(LocalTime.class)) {
				return (T) LocalTime.parse(argument);
			}
			if (type.equals(OffsetDateTime.class)) {
				return (T) parseZoned(argument).toOffsetDateTime();
			}
			if (type.equals(ZonedDateTime.class)) {
				return (T) parseZoned(argument);
			}
			if (type.equals(Instant.class)) {
				return (T) parseZoned(argument).toInstant();
			}
			// Date subtypes are handled here, but plain Date only after the try block, so that a
			// failed plain Date parse can fall back to the default parser.
			if (Date.class.isAssignableFrom(type) && !type.equals(Date.class)) {
				return (T) toDateSubtype(parseLocalDateTime(argument), type);
			}
			if (type.equals(UUID.class)) {
				return (T) UUID.fromString(argument);
			}
			// Both the wrapper and the primitive type are accepted for Short, Character and
			// Boolean.
			if (type.equals(Short.class) || type.equals(short.class)) {
				return (T) Short.valueOf(argument);
			}
			if (type.equals(BigInteger.class)) {
				return (T) new BigInteger(argument);
			}
			if (type.equals(BigDecimal.class)) {
				return (T) new BigDecimal(argument);
			}
			if (type.equals(Character.class) || type.equals(char.class)) {
				// Exactly one character is accepted; an empty or longer argument is a format
				// error.
				if (argument.length() != 1) {
					throw new ArgumentFormatException(argument, type);
				}
				return (T) Character.valueOf(argument.charAt(0));
			}
			if (type.equals(Boolean.class) || type.equals(boolean.class)) {
				return (T) parseBoolean(argument, type);
			}
			if (type.isEnum()) {
				return (T) parseEnum(argument, type);
			}
		} catch (DateTimeParseException | NumberFormatException e) {
			// Parse and number errors from any branch above surface as ArgumentFormatException,
			// naming the argument and the type.
			throw new ArgumentFormatException(argument, type);
		}
		if (type.equals(Date.class)) {
			try {
				// Interpreted in the JVM default zone; text that none of the local formats reads
				// goes to the default parser.
				return (T) Date.from(parseLocalDateTime(argument).atZone(ZoneId.systemDefault()).toInstant());
			} catch (DateTimeParseException e) {
				return super.parse(argument, type);
			}
		}
		return super.parse(argument, type);
	}

	private static LocalDate parseLocalDate(String argument) {
		// A slash selects dd/MM/yyyy, a T selects ISO date-time with the time dropped, and
		// anything else is read as an ISO date.
		if (argument.contains("/")) {
			return LocalDate.parse(argument, BR_DATE);
		}
		if (argument.contains("T")) {
			return LocalDateTime.parse(argument).toLocalDate();
		}
		return LocalDate.parse(argument);
	}

	private static LocalDateTime parseLocalDateTime(String argument) {
		// A slash with a colon needs dd/MM/yyyy HH:mm:ss, and a slash alone gives midnight of that
		// day; an ISO date without T also gives midnight.
		if (argument.contains("/")) {
			return argument.contains(":") ? LocalDateTime.parse(argument, BR_DATE_TIME)
					: LocalDate.parse(argument, BR_DATE).atStartOfDay();
		}
		if (argument.contains("T")) {
			return LocalDateTime.parse(argument);
		}
		return LocalDate.parse(argument).atStartOfDay();
	}

	private static ZonedDateTime parseZoned(String argument) {
		try {
			// ISO text with an offset or zone keeps it; otherwise the local formats are read and
			// placed in the JVM default zone.
			return ZonedDateTime.parse(argument);
		} catch (DateTimeParseException e) {
			return parseLocalDateTime(argument).atZone(ZoneId.systemDefault());
		}
	}

	/**
	 * The java.sql types are built with their valueOf factories from the matching part of the
	 * value.
	 */
	private static Object toDateSubtype(LocalDateTime value, Class<?> type) {
		if (type.equals(java.sql.Date.class)) {
			return java.sql.Date.valueOf(value.toLocalDate());
		}
		if (type.equals(java.sql.Timestamp.class)) {
			return java.sql.Timestamp.valueOf(value);
		}
		if (type.equals(java.sql.Time.class)) {
			return java.sql.Time.valueOf(value.toLocalTime());
		}
		return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}

	private static Boolean parseBoolean(String argument, Class<?> type) {
		String value = argument.trim();
		// Besides true/false in any case, S/N in any case and 1/0 are read; anything else is a
		// format error.
		if ("true".equalsIgnoreCase(value) || "S".equalsIgnoreCase(value) || "1".equals(value)) {
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(value) || "N".equalsIgnoreCase(value) || "0".equals(value)) {
			return Boolean.FALSE;
		}
		throw new ArgumentFormatException(argument, type);
	}

	private static Object parseEnum(String argument, Class<?> type) {
		for (Object constant : type.getEnumConstants()) {
			// Names match case-sensitively first, so a constant's name wins over a getter value
			// equal to it.
			if (((Enum<?>) constant).name().equals(argument)) {
				return constant;
			}
		}
		// getValue is tried across all constants before getCodigo. A value matches through its
		// text form, so an Integer code 1 matches the argument 1.
		for (String getter : new String[] { "getValue", "getCodigo" }) {
			Method method = findGetter(type, getter);
			if (method == null) {
				continue;
			}
			for (Object constant : type.getEnumConstants()) {
				try {
					Object value = method.invoke(constant);
					if (Objects.nonNull(value) && String.valueOf(value).equals(argument)) {
						return constant;
					}
				} catch (ReflectiveOperationException e) {
					// A failing invocation stops this getter and moves on to the next.
					break;
				}
			}
		}
		throw new ArgumentFormatException(argument, type);
	}

	private static Method findGetter(Class<?> type, String name) {
		try {
			// Only public no-argument methods are found; any lookup or access failure yields null,
			// so that getter is skipped.
			Method method = type.getMethod(name);
			method.setAccessible(true);
			return method;
		} catch (NoSuchMethodException | RuntimeException e) {
			return null;
		}
	}
}
