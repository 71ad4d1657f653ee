/*
 * A Spring Data Specification that turns an RSQL filter string into a JPA predicate. Each
 * toPredicate call builds a fresh core visitor and configures it with the optional alias mapper,
 * the custom argument parser and a CustomRsqlPredicateBuilder bound to the schema. It then parses
 * the filter with the default plus custom operators and lets the visitor build the predicate. The
 * filter is only parsed when the query runs, so a syntax error surfaces there and not at
 * construction.
 */
package br.com.ralronex.portaltransparencia.rsql;

import br.com.ralronex.core.rsql.RSQLCustomOperators;
import br.com.ralronex.core.rsql.RsqlEloArgumentParser;
import br.com.ralronex.core.rsql.RsqlJpaPredicateVisitor;

import com.github.tennaito.rsql.misc.Mapper;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Optional;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import lombok.Getter;

import org.springframework.data.jpa.domain.Specification;

public class CustomRsqlSpecification<T> implements Specification<T> {

    private static final long serialVersionUID = -1395634365652366650L;

    private final String rsqlFilter;
    private final EntityManager em;
    /**
     * Database schema handed to CustomRsqlPredicateBuilder to qualify the accent-removal function.
     */
    private final String schema;

    /**
     * Mapper used to resolve aliases used in the RSQL filter.
     */
    @Getter
    private final Optional<Mapper> mapper;

    public CustomRsqlSpecification(final EntityManager em, final String rsqlFilter, final String schema) {
        // Without a mapper, filter selectors are used as written.
        this(em, rsqlFilter, schema, Optional.<Mapper>empty());
    }

    public CustomRsqlSpecification(final EntityManager em, final String rsqlFilter, final String schema, final Optional<Mapper> mapper) {
        this.em = em;
        this.rsqlFilter = rsqlFilter;
        this.schema = schema;
        this.mapper = mapper;
    }

    @Override
    public Predicate toPredicate(final Root<T> root,
                                 final CriteriaQuery<?> query,
                                 final CriteriaBuilder cb) {

        // The visitor is created per call and bound to this query's root, so no state carries over
        // between queries.
        final RsqlJpaPredicateVisitor<T> visitor = (RsqlJpaPredicateVisitor<T>) RsqlJpaPredicateVisitor.<T>create().defineRoot(root);
        visitor.setRsqlMapper(mapper);
        visitor.setEntityClass(root.getJavaType());
        visitor.getBuilderTools().setArgumentParser(new RsqlEloArgumentParser());
        visitor.getBuilderTools().setPredicateBuilder(new CustomRsqlPredicateBuilder(schema));

        final Set<ComparisonOperator> operators = RSQLOperators.defaultOperators();
        // The custom operators must be added or filters using them fail to parse; loadAssuntos
        // validates search text with this same set.
        operators.addAll(RSQLCustomOperators.operators());
        final Node rootNode = new RSQLParser(operators).parse(rsqlFilter);

        // The entity manager is passed to the visitor along with the parsed tree.
        return rootNode.accept(visitor, em);
    }
}
