/*
 * Parses RSQL filters with the default and custom operators and turns the tree into either a
 * Spring Data JPA specification or an Envers audit query. For JPA the filter is parsed at once,
 * but the predicate is built later, on each query, by RsqlJpaPredicateVisitor. For audits,
 * toAuditCriterion walks the tree recursively: AND and OR nodes become a conjunction or
 * disjunction of their children's criteria. Each comparison is routed by the shape of its
 * selector, and its argument strings are converted to the Java type found by reflection. compare
 * then maps the operator to an Envers criterion. The class keeps no state.
 */
package br.com.ralronex.core.rsql;

import com.github.tennaito.rsql.misc.ArgumentParser;
import com.github.tennaito.rsql.misc.Mapper;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.RevisionType;
import org.hibernate.envers.query.AuditEntity;
import org.hibernate.envers.query.AuditQuery;
import org.hibernate.envers.query.criteria.AuditConjunction;
import org.hibernate.envers.query.criteria.AuditCriterion;
import org.hibernate.envers.query.criteria.AuditDisjunction;
import org.hibernate.envers.query.criteria.AuditProperty;
import org.hibernate.envers.query.criteria.MatchMode;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.ReflectionUtils;

/**
 * RSQL filters ({@code nome==*abc*;ativo==true}) turned into JPA specifications and Envers audit
 * queries. Operators: the RSQL defaults plus {@link RSQLCustomOperators}.
 */
public final class RsqlUtils {

	/**
	 * Marks a property of the revision entity; it is stripped before the property is looked up on
	 * the revision class.
	 */
	private static final String REVISION_PREFIX = "rev.";
	/**
	 * Compared ignoring case after any leading prefix is removed, so "revtype", "REVTYPE" and
	 * "rev.revtype" all select the revision type.
	 */
	private static final String REVISION_TYPE = "revtype";

	private RsqlUtils() {
	}

	/**
	 * The RSQL operators: the defaults and the custom ones.
	 */
	public static Set<ComparisonOperator> operators() {
		Set<ComparisonOperator> operators = RSQLOperators.defaultOperators();
		operators.addAll(RSQLCustomOperators.operators());
		return operators;
	}

	/**
	 * Parses an RSQL filter.
	 *
	 * @throws cz.jirutka.rsql.parser.RSQLParserException when the filter is not valid RSQL
	 */
	public static Node parse(final String rsqlFilter) {
		return new RSQLParser(operators()).parse(rsqlFilter);
	}

	public static <T> Specification<T> createSpecFrom(final EntityManager em, final String rsqlFilter) {
		return createSpecFrom(em, rsqlFilter, Optional.empty());
	}

	/**
	 * The specification of an RSQL filter, with the mapper translating its selectors to entity
	 * paths; a blank filter matches every row.
	 */
	public static <T> Specification<T> createSpecFrom(final EntityManager em, final String rsqlFilter,
			final Optional<Mapper> rsqlMapper) {
		// A null, empty or whitespace filter is never parsed; its specification is the always-true
		// conjunction, so "  " matches every row instead of failing in the parser.
		if (StringUtils.isBlank(rsqlFilter)) {
			return (root, query, builder) -> builder.conjunction();
		}
		final Node rootNode = parse(rsqlFilter);
		// An invalid filter fails here, when the specification is created, not later when the
		// query runs.
		return new RsqlSpecification<>(em, rootNode, rsqlMapper);
	}

	/**
	 * An Envers query on the revisions of the entity (rows of [entity, revision, revision type])
	 * filtered by the RSQL filter: selectors {@code rev.<property>} are properties of the revision
	 * entity, {@code revtype} (or {@code rev.revtype}) is the revision type (ADD, MOD, DEL or
	 * 0, 1, 2), {@code <relation>.id} is the id of a related entity, any other selector a property
	 * of the audited entity.
	 */
	public static AuditQuery transformToAuditQuery(final EntityManager em, final String search, final Class<?> entityClass,
			final Class<?> revisionClass) {
		// With selectEntitiesOnly false each row is [entity, revision, revision type], and with
		// selectDeletedEntities true the deletions are included too.
		AuditQuery query = AuditReaderFactory.get(em).createQuery().forRevisionsOfEntity(entityClass, false, true);
		// A blank search adds no criterion, so every revision of the entity is returned.
		if (StringUtils.isNotBlank(search)) {
			query.add(toAuditCriterion(parse(search), entityClass, revisionClass));
		}
		return query;
	}

	/**
	 * The order of the checks matters: "rev.revtype" must reach the revision type branch before
	 * the revision property branch. "rev.id" must reach the revision property branch before the
	 * relation branch, since it also ends in ".id" with one dot.
	 */
	private static AuditCriterion toAuditCriterion(final Node node, final Class<?> entityClass, final Class<?> revisionClass) {
		if (node instanceof AndNode) {
			AuditConjunction conjunction = AuditEntity.conjunction();
			((AndNode) node).getChildren().forEach(child -> conjunction.add(toAuditCriterion(child, entityClass, revisionClass)));
			return conjunction;
		}
		if (node instanceof OrNode) {
			AuditDisjunction disjunction = AuditEntity.disjunction();
			((OrNode) node).getChildren().forEach(child -> disjunction.add(toAuditCriterion(child, entityClass, revisionClass)));
			return disjunction;
		}
		ComparisonNode comparison = (ComparisonNode) node;
		String selector = comparison.getSelector();
		// Converts the argument strings to the type each branch resolves; the custom parser is
		// created anew for each comparison.
		ArgumentParser parser = new RsqlEloArgumentParser();

		if (REVISION_TYPE.equalsIgnoreCase(StringUtils.removeStart(selector, REVISION_PREFIX))) {
			// Every argument becomes a RevisionType, so "ADD", "add" and "0" all select additions.
			List<Object> values = comparison.getArguments().stream().map(RsqlUtils::toRevisionType).collect(Collectors.toList());
			return compare(AuditEntity.revisionType(), comparison, values);
		}
		if (selector.startsWith(REVISION_PREFIX)) {
			String property = selector.substring(REVISION_PREFIX.length());
			// A revision property with no matching field is parsed as String.
			Class<?> type = propertyType(revisionClass, property);
			return compare(AuditEntity.revisionProperty(property), comparison, parser.parse(comparison.getArguments(), type));
		}
		// Only a single level qualifies: "pessoa.id" is a related id, while "pessoa.endereco.id"
		// has two dots and goes on to the plain property branch.
		if (selector.endsWith(".id") && StringUtils.countMatches(selector, '.') == 1) {
			String relation = StringUtils.substringBefore(selector, ".");
			// An unknown relation resolves to String, which has no @Id field, so its ids are
			// parsed as Long.
			Class<?> idType = idType(propertyType(entityClass, relation));
			List<?> values = parser.parse(comparison.getArguments(), idType);
			ComparisonOperator operator = comparison.getOperator();
			// Related ids take only ==, !=, =in= and =out=, and == and != compare the first
			// argument alone; any other operator throws below.
			if (RSQLOperators.EQUAL.equals(operator)) {
				return AuditEntity.relatedId(relation).eq(values.get(0));
			}
			if (RSQLOperators.NOT_EQUAL.equals(operator)) {
				return AuditEntity.relatedId(relation).ne(values.get(0));
			}
			if (RSQLOperators.IN.equals(operator)) {
				return AuditEntity.relatedId(relation).in(values.toArray());
			}
			if (RSQLOperators.NOT_IN.equals(operator)) {
				return AuditEntity.not(AuditEntity.relatedId(relation).in(values.toArray()));
			}
			throw new IllegalArgumentException("Operador RSQL não suportado para " + selector + ": " + operator);
		}
		// Any other selector, dotted ones included, is a property of the audited entity, typed
		// along its dotted path.
		Class<?> type = propertyType(entityClass, selector);
		return compare(AuditEntity.property(selector), comparison, parser.parse(comparison.getArguments(), type));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static AuditCriterion compare(final AuditProperty property, final ComparisonNode comparison, final List<?> values) {
		ComparisonOperator operator = comparison.getOperator();
		// Single-valued operators use the first argument only; an empty list gives null.
		Object value = values.isEmpty() ? null : values.get(0);

		// On ==, a null value becomes IS NULL and a string with '*' becomes a LIKE: "ab*" gives
		// like "ab%". Any other value becomes eq.
		if (RSQLOperators.EQUAL.equals(operator)) {
			if (value == null) {
				return property.isNull();
			}
			if (value instanceof String && ((String) value).indexOf('*') >= 0) {
				return property.like(((String) value).replace('*', '%'));
			}
			return property.eq(value);
		}
		// != mirrors ==: IS NOT NULL, NOT LIKE, or ne.
		if (RSQLOperators.NOT_EQUAL.equals(operator)) {
			if (value == null) {
				return property.isNotNull();
			}
			if (value instanceof String && ((String) value).indexOf('*') >= 0) {
				return AuditEntity.not(property.like(((String) value).replace('*', '%')));
			}
			return property.ne(value);
		}
		if (RSQLOperators.GREATER_THAN.equals(operator)) {
			return property.gt(value);
		}
		if (RSQLOperators.GREATER_THAN_OR_EQUAL.equals(operator)) {
			return property.ge(value);
		}
		if (RSQLOperators.LESS_THAN.equals(operator)) {
			return property.lt(value);
		}
		if (RSQLOperators.LESS_THAN_OR_EQUAL.equals(operator)) {
			return property.le(value);
		}
		// =in= and =out= use every argument, not just the first.
		if (RSQLOperators.IN.equals(operator)) {
			return property.in(values.toArray());
		}
		if (RSQLOperators.NOT_IN.equals(operator)) {
			return AuditEntity.not(property.in(values.toArray()));
		}
		// Both custom operators give the same case-insensitive ilike. MatchMode.ANYWHERE also
		// wraps the pattern in '%', so "ab*" becomes "%ab%%".
		if (RSQLCustomOperators.LIKE.equals(operator) || RSQLCustomOperators.LIKE_REMOVE_ACCENT.equals(operator)) {
			return property.ilike(String.valueOf(value).replace('*', '%'), MatchMode.ANYWHERE);
		}
		if (RSQLCustomOperators.NOT_LIKE.equals(operator)) {
			return AuditEntity.not(property.ilike(String.valueOf(value).replace('*', '%'), MatchMode.ANYWHERE));
		}
		// BETWEEN needs exactly two arguments; with any other count it falls through to the
		// exception.
		if (RSQLCustomOperators.BETWEEN.equals(operator) && values.size() == 2) {
			return property.between(values.get(0), values.get(1));
		}
		throw new IllegalArgumentException("Operador RSQL não suportado na consulta de auditoria: " + operator);
	}

	/**
	 * A numeric argument is read as a byte representation, so "1" gives MOD; a name is
	 * upper-cased, so "del" gives DEL. A name that is not a constant throws
	 * IllegalArgumentException, and "300" overflows Byte and throws NumberFormatException.
	 */
	private static Object toRevisionType(final String argument) {
		if (StringUtils.isNumeric(argument)) {
			return RevisionType.fromRepresentation(Byte.valueOf(argument));
		}
		return RevisionType.valueOf(argument.toUpperCase());
	}

	/**
	 * Type of a (dotted) property of the class; String when the class has no such field.
	 */
	private static Class<?> propertyType(final Class<?> clazz, final String property) {
		// Walks the path one field at a time: for "pessoa.nome" it finds pessoa on the class, then
		// nome on that field's declared type. ReflectionUtils.findField also searches
		// superclasses.
		Class<?> type = clazz;
		for (String name : property.split("\\.")) {
			Field field = Objects.isNull(type) ? null : ReflectionUtils.findField(type, name);
			if (Objects.isNull(field)) {
				return String.class;
			}
			// A collection field gives its raw type, such as List, so a further segment after it
			// finds no field and yields String.
			type = field.getType();
		}
		return type;
	}

	private static Class<?> idType(final Class<?> clazz) {
		// The class and its superclasses are searched up to but not including Object. The first
		// @Id or @EmbeddedId field found decides the type; with none, the type is Long.
		for (Class<?> type = clazz; type != null && !Object.class.equals(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.isAnnotationPresent(javax.persistence.Id.class)
						|| field.isAnnotationPresent(javax.persistence.EmbeddedId.class)) {
					return field.getType();
				}
			}
		}
		return Long.class;
	}

	/**
	 * The JPA specification of a parsed RSQL filter.
	 */
	private static final class RsqlSpecification<T> implements Specification<T> {

		private static final long serialVersionUID = 1L;

		/**
		 * The entity manager, parsed tree and mapper are transient, so none of them is written
		 * when the specification is serialized.
		 */
		private final transient EntityManager em;
		private final transient Node rootNode;
		private final transient Optional<Mapper> mapper;

		RsqlSpecification(final EntityManager em, final Node rootNode, final Optional<Mapper> mapper) {
			this.em = em;
			this.rootNode = rootNode;
			// A null Optional is replaced by an empty one, so the visitor never receives null as
			// its mapper.
			this.mapper = Objects.isNull(mapper) ? Optional.empty() : mapper;
		}

		@Override
		public Predicate toPredicate(final Root<T> root, final CriteriaQuery<?> query, final CriteriaBuilder builder) {
			// Each call builds a new visitor rooted at this query's root and typed by its Java
			// type, so one specification can serve several queries.
			final RsqlJpaPredicateVisitor<T> visitor = RsqlJpaPredicateVisitor.<T>create().defineRoot(root);
			visitor.setRsqlMapper(mapper);
			visitor.setEntityClass(root.getJavaType());
			return rootNode.accept(visitor, em);
		}
	}
}
