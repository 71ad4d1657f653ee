/*
 * Builds SQL WHERE and ORDER BY fragments as strings, and each non-empty fragment begins with a
 * space so callers can append it straight onto a query. When the value or field is absent, a
 * filter returns an empty string, so the caller can skip that condition without branching.
 */
package br.com.ralronex.core.utils;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

public final class SqlUtils {

  private SqlUtils() {
    super();
  }

  /**
   * The two names become named bind parameters, so " AND d BETWEEN :a AND :b" still needs values
   * bound by the caller.
   */
  public static String filterBetween(String field, String firstName, String lastName) {
    if (!field.isEmpty()) {
      return String.format(" AND %s BETWEEN :%s AND :%s", field, firstName, lastName);
    }
    return "";
  }

  public static String filterOrderBy(String field) {
    if (field != null) {
      return String.format(" ORDER BY %s", field);
    }
    return "";
  }

  /**
   * Null elements are dropped, and each remaining value is quoted as text, so [1, "O'K"] gives "
   * AND f IN ('1','O''K')".
   */
  public static String filterAndWithIn(List<?> values, String field) {
    if (values == null || values.isEmpty()) {
      return "";
    }

    // single quotes are doubled so the values stay inside their SQL literals
    String result =
        values.stream()
            .filter(Objects::nonNull)
            .map(s -> String.format("'%s'", String.valueOf(s).replace("'", "''")))
            .collect(Collectors.joining(","));

    return String.format(" AND %s IN (%s)", field, result);
  }

  public static String filterAndWithEqual(String value, String field) {
    if (value == null || value.isEmpty() || field == null || field.isEmpty()) {
      return "";
    }

    return String.format(" AND %s = '%s'", field, value.replace("'", "''"));
  }

  public static String filterAndWithLike(String value, String field) {
    if (value == null || value.isEmpty() || field == null || field.isEmpty()) {
      return "";
    }

    return " AND " + field + " LIKE " + "'%" + value.replace("'", "''") + "%'";
  }

  /**
   * Wrapping the field in UPPER and upper-casing the value with the pt-BR locale makes the match
   * ignore case; "ab" gives " AND UPPER(f) LIKE '%AB%'".
   */
  public static String filterAndWithLikeUpperCase(String value, String field) {
    if (value == null || value.isEmpty() || field == null || field.isEmpty()) {
      return "";
    }

    return " AND "
        + "UPPER("
        + field
        + ")"
        + " LIKE "
        + "'%"
        + value.toUpperCase(new Locale("pt", "BR")).replace("'", "''")
        + "%'";
  }

  /**
   * The number is compared as a quoted literal, so 42 gives " AND id = '42'".
   */
  public static String filterAndWithEqualLong(Long value, String field) {
    if (value == null) {
      return "";
    }

    return filterAndWithEqual(value.toString(), field);
  }

  public static String filterIsNotNullValue(String field) {
    if (field == null || field.isEmpty()) {
      return "";
    }

    return String.format(" AND %s IS NOT NULL", field);
  }
}
