package br.com.ralronex.core.rsql;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.HashSet;
import java.util.Set;

/**
 * Comparison operators added to the RSQL defaults; {@link RsqlPredicateBuilder} turns them into
 * JPA predicates.
 * <ul>
 * <li>{@code =like=} / {@code =ilike=}: case-insensitive like; {@code *} is the wildcard and a value
 * without one matches anywhere in the text</li>
 * <li>{@code =notlike=}: the negation of {@code =like=}</li>
 * <li>{@code =likeRemoveAccent=} / {@code =lra=}: as {@code =like=}, ignoring accents as well</li>
 * <li>{@code =between=} (two values): between the first and the second, both included</li>
 * </ul>
 */
public final class RSQLCustomOperators {

	public static final ComparisonOperator LIKE = new ComparisonOperator("=like=", "=ilike=");
	public static final ComparisonOperator NOT_LIKE = new ComparisonOperator("=notlike=");
	public static final ComparisonOperator LIKE_REMOVE_ACCENT = new ComparisonOperator("=likeRemoveAccent=", "=lra=");
	public static final ComparisonOperator BETWEEN = new ComparisonOperator("=between=", true);

	private RSQLCustomOperators() {
	}

	/**
	 * The custom operators, in a new mutable set.
	 */
	public static Set<ComparisonOperator> operators() {
		Set<ComparisonOperator> operators = new HashSet<>();
		operators.add(LIKE);
		operators.add(NOT_LIKE);
		operators.add(LIKE_REMOVE_ACCENT);
		operators.add(BETWEEN);
		return operators;
	}
}
