/*
 * Querydsl path model of the embeddable key LegislativoDecretoPK, with two Long paths, ano and id.
 * It has no nested query types, so its constructors take no PathInits and pass straight to
 * BeanPath.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QLegislativoDecretoPK is a Querydsl query type for LegislativoDecretoPK
 */
public class QLegislativoDecretoPK extends BeanPath<LegislativoDecretoPK> {

    private static final long serialVersionUID = -1202896473L;

    /**
     * Standalone instance with alias "legislativoDecretoPK".
     */
    public static final QLegislativoDecretoPK legislativoDecretoPK = new QLegislativoDecretoPK("legislativoDecretoPK");

    public final NumberPath<Long> ano = createNumber("ano", Long.class);

    /**
     * This is the key's own id property; from the entity it is reached as
     * legislativoDecreto.id().id.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QLegislativoDecretoPK(String variable) {
        super(LegislativoDecretoPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QLegislativoDecretoPK(Path<? extends LegislativoDecretoPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLegislativoDecretoPK(PathMetadata metadata) {
        super(LegislativoDecretoPK.class, metadata);
    }

}
