/*
 * Appends RSQL clauses to a caller's StringBuilder, skipping null Long values and null or blank
 * strings.
 */
package br.com.ralronex.portaltransparencia.contabportal.utils;

import cz.jirutka.rsql.parser.ast.LogicalOperator;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class RsqlUtils {

  private RsqlUtils() {

  }

  public static void addParamLong(final StringBuilder sb, final Long value, final String filter) {
    if(Objects.nonNull(value)) {
      appendClause(sb, String.format(filter, value));
    }
  }

  public static void addParamString(final StringBuilder sb, final String value, final String filter) {
    if(StringUtils.isNotBlank(value)) {
      appendClause(sb, String.format(filter, value));
    }
  }

  /**
   * The AND separator is written before every clause, including the first, so a string built from
   * an empty builder starts with it.
   */
  public static void appendClause(final StringBuilder sb, final String clause) {
    sb.append(LogicalOperator.AND).append(clause);
  }
}
