/*
 * Extends the core RSQL predicate builder with an accent- and case-insensitive LIKE that calls a
 * tiraacento database function qualified by the schema given at construction.
 */
package br.com.ralronex.portaltransparencia.rsql;

import br.com.ralronex.core.rsql.RsqlPredicateBuilder;
import br.com.ralronex.core.utils.StringUtils;

import com.github.tennaito.rsql.jpa.PredicateBuilder;

import java.util.Locale;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;

public class CustomRsqlPredicateBuilder extends RsqlPredicateBuilder {

    private static final String FUNCTION_TIRA_ACENTO = "tiraacento";

    /**
     * Qualifies the function name: schema "public" calls "public.tiraacento".
     */
    private final String schema;

    public CustomRsqlPredicateBuilder(String schema) {
        this.schema = schema;
    }

    public Predicate createlikeRemoveAccent(final CriteriaBuilder builder,
                                            final Expression<String> expression,
                                            final String value) {
        // The RSQL wildcard becomes SQL's %. The column is lower-cased after the database strips
        // its accents, and the value is lower-cased and stripped in Java, so both sides are
        // compared in the same form.
        final var like = value.replace(PredicateBuilder.LIKE_WILDCARD, '%');
        return builder.like(
            builder.lower(
                builder.function(schema + "." + FUNCTION_TIRA_ACENTO, String.class, expression)
            ), StringUtils.retiraAcentos(like.toLowerCase(Locale.getDefault())));
    }

}
