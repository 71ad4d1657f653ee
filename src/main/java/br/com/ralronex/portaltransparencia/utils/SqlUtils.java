package br.com.ralronex.portaltransparencia.utils;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Builds the pieces of the native SQL that the repositories assemble: filters, ordering, paging
 * and counting, in the form of the database platform that the datasource reports ("Oracle",
 * "Postgres", "h2", "SQLServer").
 * <p>
 * The and* filters return a condition that starts with " AND ", or an empty string when the value
 * is null or blank, so they can be appended unconditionally. The value is written into the SQL as
 * a literal, with its single quotes doubled. Text filters compare accent-free and upper case
 * through the schema's tiraacento function.
 */
public final class SqlUtils {

	private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*");
	private static final Pattern TABLE = Pattern.compile("(\\$\\{[A-Za-z0-9_.\\-]+\\}\\.)?[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?");

	private SqlUtils() {
	}

	public static boolean isOracle(final String platform) {
		return platform != null && platform.toLowerCase().contains("oracle");
	}

	public static boolean isPostgres(final String platform) {
		return platform != null && platform.toLowerCase().contains("postgres");
	}

	public static boolean isH2(final String platform) {
		return platform != null && platform.trim().equalsIgnoreCase("h2");
	}

	public static boolean isSqlServer(final String platform) {
		return platform != null && platform.toLowerCase().contains("sqlserver");
	}

	/**
	 * The value wrapped in % on both sides, for a LIKE that finds it anywhere. Null stays null.
	 */
	public static String toSqlLike(final String value) {
		if (value == null) {
			return null;
		}
		return "%" + value.trim() + "%";
	}

	/**
	 * " AND column = value": numbers as they are, anything else as a quoted text literal.
	 */
	public static String andEqual(final String column, final Object value) {
		if (isEmpty(value)) {
			return "";
		}
		return " AND " + column + " = " + literal(value) + " ";
	}

	/**
	 * " AND column = value" for text, compared without accents and case.
	 */
	public static String andEqual(final String schema, final String column, final Object value) {
		if (isEmpty(value)) {
			return "";
		}
		if (value instanceof Number) {
			return andEqual(column, value);
		}
		return " AND " + normalize(schema, column) + " = " + normalize(schema, literal(String.valueOf(value).trim())) + " ";
	}

	/**
	 * " AND column LIKE '%value%'", compared without accents and case.
	 */
	public static String andLike(final String schema, final String column, final Object value) {
		if (isEmpty(value)) {
			return "";
		}
		return " AND " + normalize(schema, column) + " LIKE "
				+ normalize(schema, literal(toSqlLike(String.valueOf(value)))) + " ";
	}

	/**
	 * " AND column LIKE 'value%'", compared without accents and case.
	 */
	public static String andBeginsWith(final String schema, final String column, final Object value) {
		if (isEmpty(value)) {
			return "";
		}
		return " AND " + normalize(schema, column) + " LIKE "
				+ normalize(schema, literal(String.valueOf(value).trim() + "%")) + " ";
	}

	/**
	 * " AND column = expression" comparing only letters and digits of both sides, so a CNPJ/CPF
	 * matches with or without its punctuation. The expression is SQL, usually a named parameter.
	 */
	public static String andEqualAlphaNumeric(final String column, final String expression, final String platform) {
		return " AND " + onlyAlphaNumeric(column, platform) + " = " + onlyAlphaNumeric(expression, platform) + " ";
	}

	/**
	 * Appends the ORDER BY of the pageable's sort when it has one, else the given default (which
	 * carries its own ORDER BY keyword, or is blank for no order).
	 */
	public static String aplicaOrdenacao(final Pageable pageable, final String sql, final String defaultOrder) {
		final String order = orderBy(pageable, null);
		if (order.isEmpty()) {
			return sql + " " + Objects.toString(defaultOrder, "") + " ";
		}
		return sql + " ORDER BY " + order + " ";
	}

	/**
	 * Limits the ordered query to the pageable's page, in the platform's syntax. An unpaged
	 * request gets the query unchanged.
	 */
	public static String aplicaPaginacao(final Pageable pageable, final String sql, final String platform) {
		if (pageable == null || pageable.isUnpaged()) {
			return sql;
		}
		final long offset = pageable.getOffset();
		final int size = pageable.getPageSize();
		if (isOracle(platform) || isH2(platform) || isSqlServer(platform)) {
			return sql + " OFFSET " + offset + " ROWS FETCH NEXT " + size + " ROWS ONLY ";
		}
		return sql + " LIMIT " + size + " OFFSET " + offset + " ";
	}

	/**
	 * Pages through ROW_NUMBER over the query, wrapped as R: rows are ranked by the pageable's sort
	 * (on R's columns) or else by the given order, and the page is the rank interval. Fits queries
	 * whose own ORDER BY a database would not keep through a derived table.
	 */
	public static String aplicaPaginacaoRowNumber(final Pageable pageable, final String sql, final String defaultOrder,
			final String platform) {
		if (pageable == null || pageable.isUnpaged()) {
			return sql;
		}
		String order = orderBy(pageable, "R.");
		if (order.isEmpty()) {
			order = defaultOrder;
		}
		final long first = pageable.getOffset() + 1;
		final long last = pageable.getOffset() + pageable.getPageSize();
		return "SELECT * FROM (SELECT R.*, ROW_NUMBER() OVER (ORDER BY " + order + ") RN_ FROM (" + sql
				+ ") R) P_ WHERE P_.RN_ BETWEEN " + first + " AND " + last + " ORDER BY P_.RN_";
	}

	/**
	 * Counts the rows of the query, wrapped as a derived table.
	 */
	public static String createSQLCount(final String sql) {
		return "SELECT COUNT(1) TOTAL FROM (" + sql + ") T";
	}

	/**
	 * The latest value of the column in the table, as ULTIMOACESSO, for one entity when given.
	 */
	public static String createSQLUltimaAtualizacaoByTableAndColumn(final String table, final String column,
			final Long entidade) {
		if (table == null || !TABLE.matcher(table.trim()).matches()) {
			throw new IllegalArgumentException("Tabela inválida: " + table);
		}
		if (column == null || !IDENTIFIER.matcher(column.trim()).matches()) {
			throw new IllegalArgumentException("Coluna inválida: " + column);
		}
		final StringBuilder sql = new StringBuilder("SELECT MAX(").append(column.trim()).append(") AS ULTIMOACESSO FROM ")
				.append(table.trim());
		if (entidade != null) {
			sql.append(" WHERE ENTIDADE = ").append(entidade);
		}
		return sql.toString();
	}

	private static String orderBy(final Pageable pageable, final String prefix) {
		if (pageable == null || pageable.getSort().isUnsorted()) {
			return "";
		}
		return pageable.getSort().stream()
				.filter(order -> IDENTIFIER.matcher(order.getProperty()).matches())
				.map(order -> (prefix != null && !order.getProperty().contains(".") ? prefix : "") + order.getProperty()
						+ (order.getDirection() == Sort.Direction.DESC ? " DESC" : " ASC"))
				.collect(Collectors.joining(", "));
	}

	private static String normalize(final String schema, final String expression) {
		return schema + ".tiraacento(UPPER(" + expression + "))";
	}

	private static String onlyAlphaNumeric(final String expression, final String platform) {
		if (isPostgres(platform)) {
			return "REGEXP_REPLACE(" + expression + ", '[^0-9A-Za-z]', '', 'g')";
		}
		if (isSqlServer(platform)) {
			return "REPLACE(REPLACE(REPLACE(REPLACE(" + expression + ", '.', ''), '-', ''), '/', ''), ' ', '')";
		}
		return "REGEXP_REPLACE(" + expression + ", '[^0-9A-Za-z]', '')";
	}

	private static boolean isEmpty(final Object value) {
		return value == null || value instanceof CharSequence && value.toString().isBlank();
	}

	private static String literal(final Object value) {
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		}
		if (value instanceof Number) {
			return value.toString();
		}
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
