/*
 * Reads column values from rows and turns them into text, for the exporters and for
 * ReportViewData. read follows a dotted path one step at a time through readProperty, which tries
 * a map key, then a no-argument getter, is-method or same-named method found by findMethod, then a
 * non-static field up the class chain; Optional is unwrapped at each step and at the end. format,
 * toBigDecimal, isNumber and isDecimal decide how each value is shown, and the exporters use them
 * to choose alignment and cell types. Decimals use pt-BR symbols, and dates use fixed patterns.
 */
package br.com.ralronex.reportexport.exporter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads the value of a property path from a row (bean getters, record accessors, public fields or
 * map keys; "a.b" reads b of a) and writes values the way the reports show them (Brazilian
 * formats).
 */
final class ReportValues {

    /**
     * Gives formatDecimal "," as the decimal sign and "." for grouping.
     */
    static final Locale PT_BR = new Locale("pt", "BR");

    /**
     * DateTimeFormatter is immutable, so these constants are shared; ReportViewData also uses
     * DATE_TIME for the generation time.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private ReportValues() {
    }

    /**
     * Value of the path in the row; null when the row or any step of the path is null or has no
     * such property.
     */
    static Object read(final Object row, final String path) {
        Object current = row;
        // StringUtils.split drops empty tokens, so "a..b" reads a and then b, and an empty path
        // returns the row itself.
        for (String property : StringUtils.split(path, '.')) {
            // A null midway ends the walk with null instead of failing on the next step.
            if (current == null) {
                return null;
            }
            // Trimmed so that "a. b" reads b.
            current = readProperty(current, property.trim());
        }
        return unwrap(current);
    }

    private static Object unwrap(final Object value) {
        if (value instanceof Optional) {
            // An empty Optional becomes null.
            return ((Optional<?>) value).orElse(null);
        }
        return value;
    }

    private static Object readProperty(final Object target, final String property) {
        // A map is read by key before any reflection, so a map's own getters are never tried; a
        // missing key gives null.
        if (target instanceof Map) {
            return ((Map<?, ?>) target).get(property);
        }
        // Unwrapping here lets a path pass through an Optional property.
        Object value = unwrap(target);
        if (value == null) {
            return null;
        }
        Class<?> type = value.getClass();
        String capitalized = StringUtils.capitalize(property);
        // Tried in this order: get, is, then the bare name, which covers record accessors. The
        // first method found wins, and a getter that throws stops the export with an
        // IllegalStateException naming the property and the class.
        for (String name : new String[] {"get" + capitalized, "is" + capitalized, property}) {
            Method method = findMethod(type, name);
            if (method != null) {
                try {
                    // If access is refused, invoke throws and the failure is wrapped like any
                    // other.
                    method.trySetAccessible();
                    return method.invoke(value);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalStateException(String.format("Não foi possível ler o campo %s de %s",
                            property, type.getSimpleName()), e);
                }
            }
        }
        // Walks the superclasses so private fields of a parent are found; static fields are
        // skipped and the search continues above them, stopping before Object.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.trySetAccessible();
                    return field.get(value);
                }
            } catch (NoSuchFieldException e) {
                // goes on with the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException(String.format("Não foi possível ler o campo %s de %s",
                        property, type.getSimpleName()), e);
            }
        }
        // No method and no field gives null, the same as a null value, so a misspelled path gives
        // an empty column.
        return null;
    }

    private static Method findMethod(final Class<?> type, final String name) {
        try {
            // getMethod finds public methods, inherited ones included. A public match that returns
            // void ends the search with null.
            Method method = type.getMethod(name);
            return method.getReturnType() == void.class ? null : method;
        } catch (NoSuchMethodException e) {
            // Reached only when there is no public method; searches declared non-static, non-void
            // methods up the chain.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name);
                    if (method.getReturnType() != void.class && !Modifier.isStatic(method.getModifiers())) {
                        return method;
                    }
                } catch (NoSuchMethodException ex) {
                    // goes on with the superclass
                }
            }
            return null;
        }
    }

    static boolean isNumber(final Object value) {
        // Any Number subclass counts, including BigInteger.
        return value instanceof Number;
    }

    static boolean isDecimal(final Object value) {
        // Only these three types get two decimals; Long, Integer and BigInteger are shown as whole
        // numbers.
        return value instanceof BigDecimal || value instanceof Double || value instanceof Float;
    }

    /**
     * The number as BigDecimal; null for anything that is not a number.
     */
    static BigDecimal toBigDecimal(final Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1; NaN and
        // infinities give null.
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return Double.isFinite(d) ? BigDecimal.valueOf(d) : null;
        }
        // Other Number types go through longValue, so any fraction they hold is dropped.
        if (value instanceof Number) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        return null;
    }

    /**
     * Decimals as 1.234,56; whole numbers as they are; dates as dd/MM/yyyy (with the time when
     * there is one); booleans as Sim/Não; enums by their description when they have one;
     * collections joined with ", "; null as "".
     */
    static String format(final Object value) {
        if (value == null) {
            return "";
        }
        if (isDecimal(value)) {
            BigDecimal decimal = toBigDecimal(value);
            // A NaN or infinite Double or Float is shown as "NaN" or "Infinity".
            return decimal == null ? String.valueOf(value) : formatDecimal(decimal);
        }
        if (value instanceof Number) {
            // Whole numbers have no grouping: 1234567 stays "1234567".
            return value.toString();
        }
        if (value instanceof LocalDate) {
            return DATE.format((LocalDate) value);
        }
        if (value instanceof LocalDateTime) {
            return DATE_TIME.format((LocalDateTime) value);
        }
        if (value instanceof OffsetDateTime) {
            // Offset and zoned values keep their own local time and are not moved to the system
            // zone.
            return DATE_TIME.format(((OffsetDateTime) value).toLocalDateTime());
        }
        if (value instanceof ZonedDateTime) {
            return DATE_TIME.format(((ZonedDateTime) value).toLocalDateTime());
        }
        if (value instanceof LocalTime) {
            return TIME.format((LocalTime) value);
        }
        if (value instanceof Date) {
            // java.util.Date comes before Calendar; its subclasses are told apart in formatDate.
            return formatDate((Date) value);
        }
        if (value instanceof Calendar) {
            return formatDate(((Calendar) value).getTime());
        }
        if (value instanceof Boolean) {
            return Boolean.TRUE.equals(value) ? "Sim" : "Não";
        }
        if (value instanceof Enum) {
            return formatEnum((Enum<?>) value);
        }
        if (value instanceof Collection) {
            // Each element is formatted by the same rules, and an empty collection gives "".
            return ((Collection<?>) value).stream().map(ReportValues::format).collect(Collectors.joining(", "));
        }
        return value.toString();
    }

    static String formatDecimal(final BigDecimal value) {
        // DecimalFormat is not thread-safe, so one is built per call. Its default rounding is
        // half-even: 1234.5 gives "1.234,50", 2.345 gives "2,34" and 2.355 gives "2,36".
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(PT_BR));
        return format.format(value);
    }

    private static String formatDate(final Date date) {
        // java.sql.Time shows only the time, and java.sql.Date starts at midnight. Other dates are
        // read in the system zone, and a time of exactly 00:00:00 prints as a date alone.
        if (date instanceof java.sql.Time) {
            return TIME.format(((java.sql.Time) date).toLocalTime());
        }
        LocalDateTime dateTime = (date instanceof java.sql.Date)
                ? ((java.sql.Date) date).toLocalDate().atStartOfDay()
                : LocalDateTime.ofInstant(date.toInstant(), java.time.ZoneId.systemDefault());
        return dateTime.toLocalTime().equals(LocalTime.MIDNIGHT)
                ? DATE.format(dateTime.toLocalDate())
                : DATE_TIME.format(dateTime);
    }

    private static String formatEnum(final Enum<?> value) {
        // The first of these methods returning String wins; a null result or a failing call falls
        // back to name().
        for (String name : new String[] {"getDescricao", "getDescription", "getLabel"}) {
            Method method = findMethod(value.getClass(), name);
            if (method != null && method.getReturnType() == String.class) {
                try {
                    method.trySetAccessible();
                    return Objects.toString(method.invoke(value), value.name());
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return value.name();
                }
            }
        }
        return value.name();
    }
}
