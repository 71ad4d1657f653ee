/*
 * Turns the custom RSQL comparisons into JPA criteria predicates. createPredicate resolves the
 * selector to a path with the rsql-jpa tools, then dispatches on the operator to the like helpers
 * or to createBetween. single checks the argument count and toLikePattern adds wildcards. The two
 * like builders are public, so a subclass can replace them.
 */
package br.com.ralronex.core.rsql;

import br.com.ralronex.core.utils.StringUtils;

import com.github.tennaito.rsql.builder.BuilderTools;
import com.github.tennaito.rsql.jpa.PredicateBuilder;
import com.github.tennaito.rsql.jpa.PredicateBuilderStrategy;

import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.Node;

import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

/**
 * Builds the predicates of the {@link RSQLCustomOperators}; rsql-jpa hands it every comparison
 * whose operator is not one of its own.
 */
public class RsqlPredicateBuilder implements PredicateBuilderStrategy {

	/**
	 * TRANSLATE maps each character here to the one at the same position in UNACCENTED, so both
	 * strings must keep equal length and order. Both hold lowercase letters only, which is why the
	 * column is lowered first.
	 */
	private static final String ACCENTED = "áàâãäéèêëíìîïóòôõöúùûüçñ";
	private static final String UNACCENTED = "aaaaaeeeeiiiiooooouuuucn";

	@Override
	public <T> Predicate createPredicate(Node node, From root, Class<T> entity, EntityManager manager, BuilderTools tools) {
		if (!(node instanceof ComparisonNode)) {
			throw new IllegalArgumentException("Operação RSQL não suportada: " + node);
		}
		ComparisonNode comparison = (ComparisonNode) node;
		ComparisonOperator operator = comparison.getOperator();
		// Resolution goes through the same tools rsql-jpa uses, so a configured selector mapper
		// applies here too.
		Path<?> path = PredicateBuilder.findPropertyPath(comparison.getSelector(), root, manager, tools);
		CriteriaBuilder builder = manager.getCriteriaBuilder();
		List<String> arguments = comparison.getArguments();

		if (RSQLCustomOperators.LIKE.equals(operator)) {
			return createLikeIgnoreCase(builder, path.as(String.class), single(comparison));
		}
		if (RSQLCustomOperators.NOT_LIKE.equals(operator)) {
			return builder.not(createLikeIgnoreCase(builder, path.as(String.class), single(comparison)));
		}
		if (RSQLCustomOperators.LIKE_REMOVE_ACCENT.equals(operator)) {
			// The caller adds the wildcards here, since createlikeRemoveAccent uses the value as
			// given.
			return createlikeRemoveAccent(builder, path.as(String.class), toLikePattern(single(comparison)));
		}
		if (RSQLCustomOperators.BETWEEN.equals(operator)) {
			// =between= takes exactly two values, checked before parsing; the argument parser
			// converts both to the attribute's Java type.
			if (arguments.size() != 2) {
				throw new IllegalArgumentException("O operador =between= exige dois valores: " + comparison.getSelector());
			}
			return createBetween(builder, path, tools.getArgumentParser().parse(arguments, path.getJavaType()));
		}
		// Any other operator that reaches this strategy is rejected.
		throw new IllegalArgumentException("Operador RSQL desconhecido: " + operator);
	}

	/**
	 * Case-insensitive like; {@code *} is the wildcard and a value without one matches anywhere.
	 */
	public Predicate createLikeIgnoreCase(final CriteriaBuilder builder, final Expression<String> expression, final String value) {
		// silva becomes *silva* and then %silva%, while ana* stays anchored at the start as ana%.
		// Both sides are lowered, the value with the default locale.
		String like = toLikePattern(value).replace(PredicateBuilder.LIKE_WILDCARD, '%');
		return builder.like(builder.lower(expression), like.toLowerCase(Locale.getDefault()));
	}

	/**
	 * Like ignoring case and accents; {@code *} is the wildcard. The accents are taken off the
	 * value and, with the SQL function TRANSLATE (Oracle, H2, PostgreSQL), off the column;
	 * subclasses may use a database function of their own.
	 */
	public Predicate createlikeRemoveAccent(final CriteriaBuilder builder, final Expression<String> expression, final String value) {
		String like = value.replace(PredicateBuilder.LIKE_WILDCARD, '%');
		// The column is lowered and then has its accented letters replaced; the pattern is lowered
		// and passed through StringUtils.retiraAcentos.
		Expression<String> withoutAccents = builder.function("TRANSLATE", String.class, builder.lower(expression),
				builder.literal(ACCENTED), builder.literal(UNACCENTED));
		return builder.like(withoutAccents, StringUtils.retiraAcentos(like.toLowerCase(Locale.getDefault())));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Predicate createBetween(final CriteriaBuilder builder, final Path<?> path, final List<?> values) {
		Object from = values.get(0);
		Object to = values.get(1);
		// Both parsed values must be Comparable for CriteriaBuilder.between; otherwise an
		// IllegalArgumentException lists them.
		if (!(from instanceof Comparable) || !(to instanceof Comparable)) {
			throw new IllegalArgumentException("Valores não comparáveis para =between=: " + values);
		}
		return builder.between((Expression<Comparable>) path, (Comparable) from, (Comparable) to);
	}

	private static String single(final ComparisonNode comparison) {
		// Like operators take one value, so =like=(a,b) is rejected with a message naming the
		// operator and the selector.
		if (comparison.getArguments().size() != 1) {
			throw new IllegalArgumentException(String.format("O operador %s aceita um só valor: %s",
					comparison.getOperator(), comparison.getSelector()));
		}
		return comparison.getArguments().get(0);
	}

	/**
	 * A value without wildcard matches anywhere in the text.
	 */
	private static String toLikePattern(final String value) {
		// A value with a * anywhere is kept as given, so the caller controls anchoring.
		if (value.indexOf(PredicateBuilder.LIKE_WILDCARD) < 0) {
			return PredicateBuilder.LIKE_WILDCARD + value + PredicateBuilder.LIKE_WILDCARD;
		}
		return value;
	}
}
