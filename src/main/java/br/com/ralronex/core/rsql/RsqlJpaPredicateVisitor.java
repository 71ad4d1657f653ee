package br.com.ralronex.core.rsql;

import com.github.tennaito.rsql.jpa.JpaPredicateVisitor;
import com.github.tennaito.rsql.jpa.PredicateBuilder;
import com.github.tennaito.rsql.misc.Mapper;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.LogicalNode;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.lang.reflect.Proxy;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.metamodel.Attribute.PersistentAttributeType;

/**
 * rsql-jpa predicate visitor with the project's argument parser ({@link RsqlEloArgumentParser})
 * and custom operators ({@link RsqlPredicateBuilder}), and an optional mapper translating the
 * selectors of the filter to entity paths.
 */
public class RsqlJpaPredicateVisitor<T> extends JpaPredicateVisitor<T> {

	private From<?, ?> root;

	@SafeVarargs
	public RsqlJpaPredicateVisitor(T... type) {
		super(type);
		getBuilderTools().setArgumentParser(new RsqlEloArgumentParser());
		getBuilderTools().setPredicateBuilder(new RsqlPredicateBuilder());
	}

	public static <T> RsqlJpaPredicateVisitor<T> create() {
		return new RsqlJpaPredicateVisitor<>();
	}

	@Override
	public RsqlJpaPredicateVisitor<T> defineRoot(From root) {
		super.defineRoot(root);
		this.root = root;
		return this;
	}

	@Override
	public Predicate visit(AndNode node, EntityManager em) {
		return em.getCriteriaBuilder().and(children(node, em));
	}

	@Override
	public Predicate visit(OrNode node, EntityManager em) {
		return em.getCriteriaBuilder().or(children(node, em));
	}

	/**
	 * The children visited here, so that each comparison goes through visit(ComparisonNode).
	 */
	private Predicate[] children(LogicalNode node, EntityManager em) {
		return node.getChildren().stream().map(child -> child.accept(this, em)).toArray(Predicate[]::new);
	}

	/**
	 * A selector through an embedded attribute (id.entidade.id of an @EmbeddedId) is resolved from
	 * the embedded path, handed to rsql-jpa as a Join: rsql-jpa takes an association from a Join
	 * with get, but casts any other path to From to join it. The query reads id.entidade.id, as
	 * the repositories' JPQL does.
	 */
	@Override
	public Predicate visit(ComparisonNode node, EntityManager em) {
		String[] selector = node.getSelector().split("\\.", 2);
		if (selector.length == 2 && em.getMetamodel().managedType(root.getJavaType()).getAttributes().stream()
				.anyMatch(a -> a.getName().equals(selector[0]) && a.getPersistentAttributeType() == PersistentAttributeType.EMBEDDED)) {
			Path<?> embedded = root.get(selector[0]);
			From<?, ?> from = (From<?, ?>) Proxy.newProxyInstance(Join.class.getClassLoader(), new Class<?>[] { Join.class },
					(proxy, method, args) -> method.invoke(embedded, args));
			return PredicateBuilder.createPredicate(new ComparisonNode(node.getOperator(), selector[1], node.getArguments()),
					from, entityClass, em, getBuilderTools());
		}
		return super.visit(node, em);
	}

	/**
	 * The entity queried; any class of the root (Root#getJavaType gives a subtype of T).
	 */
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setEntityClass(Class entityClass) {
		super.setEntityClass(entityClass);
	}

	/**
	 * Mapper translating the selectors of the filter (aliases) to entity paths; empty keeps them.
	 */
	public void setRsqlMapper(Optional<Mapper> mapper) {
		if (mapper != null) {
			mapper.ifPresent(getBuilderTools()::setPropertiesMapper);
		}
	}
}
