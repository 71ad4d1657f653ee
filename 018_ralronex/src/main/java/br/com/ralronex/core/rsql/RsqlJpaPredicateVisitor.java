package br.com.ralronex.core.rsql;

import com.github.tennaito.rsql.jpa.JpaPredicateVisitor;
import com.github.tennaito.rsql.misc.Mapper;

import java.util.Optional;

import javax.persistence.criteria.From;

/**
 * rsql-jpa predicate visitor with the project's argument parser ({@link RsqlEloArgumentParser})
 * and custom operators ({@link RsqlPredicateBuilder}), and an optional mapper translating the
 * selectors of the filter to entity paths.
 */
public class RsqlJpaPredicateVisitor<T> extends JpaPredicateVisitor<T> {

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
		return this;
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
