/*
 * Querydsl path model of the embeddable key LegislativoPortariaPK, with Long paths ano and id. It
 * has no nested query types, so construction needs no PathInits and each constructor delegates to
 * BeanPath with its type and metadata.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QLegislativoPortariaPK is a Querydsl query type for LegislativoPortariaPK
 */
public class QLegislativoPortariaPK extends BeanPath<LegislativoPortariaPK> {

    private static final long serialVersionUID = 142910281L;

    /**
     * Standalone instance with alias "legislativoPortariaPK".
     */
    public static final QLegislativoPortariaPK legislativoPortariaPK = new QLegislativoPortariaPK("legislativoPortariaPK");

    public final NumberPath<Long> ano = createNumber("ano", Long.class);

    /**
     * The key's inner id, reached from the entity as legislativoPortaria.id().id.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QLegislativoPortariaPK(String variable) {
        super(LegislativoPortariaPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QLegislativoPortariaPK(Path<? extends LegislativoPortariaPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLegislativoPortariaPK(PathMetadata metadata) {
        super(LegislativoPortariaPK.class, metadata);
    }

}
