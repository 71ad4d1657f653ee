/*
 * Chooses the Specification for an RSQL filter: a parsed CustomRsqlSpecification when a filter is
 * given, otherwise one that matches every row.
 */
package br.com.ralronex.portaltransparencia.rsql;

import com.github.tennaito.rsql.misc.Mapper;

import java.util.Optional;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.query.criteria.internal.CriteriaBuilderImpl;
import org.hibernate.query.criteria.internal.predicate.BooleanStaticAssertionPredicate;
import org.springframework.data.jpa.domain.Specification;

public final class CustomRsqlUtils {
    private CustomRsqlUtils() {
    }

    public static <T> Specification<T> createSpecFrom(final EntityManager em, final String rsqlFilter, final String schema) {
        return createSpecFrom(em, rsqlFilter, schema, Optional.<Mapper>empty());
    }

    public static <T> Specification<T> createSpecFrom(final EntityManager em, final String rsqlFilter, final String schema, final Optional<Mapper> rsqlMapper) {
        // Only null or "" count as no filter; whitespace such as " " still goes to the parser.
        if (!StringUtils.isEmpty(rsqlFilter)) {
            return new CustomRsqlSpecification<>(em, rsqlFilter, schema, rsqlMapper);
        }
        // The always-true predicate needs Hibernate's CriteriaBuilderImpl, so this cast ties the
        // no-filter case to Hibernate.
        return (root, criteria, criteriaBuild) -> new BooleanStaticAssertionPredicate((CriteriaBuilderImpl) criteriaBuild, true);
    }

}
