/*
 * Querydsl path model of the embeddable key LegislativoLeiPK, made of two Long paths, ano and id.
 * With no nested query types it needs no PathInits, and each constructor hands its type and
 * metadata to BeanPath.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QLegislativoLeiPK is a Querydsl query type for LegislativoLeiPK
 */
public class QLegislativoLeiPK extends BeanPath<LegislativoLeiPK> {

    private static final long serialVersionUID = 2095925959L;

    /**
     * Standalone instance with alias "legislativoLeiPK".
     */
    public static final QLegislativoLeiPK legislativoLeiPK = new QLegislativoLeiPK("legislativoLeiPK");

    public final NumberPath<Long> ano = createNumber("ano", Long.class);

    /**
     * The key's inner id; from the entity it reads as legislativoLei.id().id.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QLegislativoLeiPK(String variable) {
        super(LegislativoLeiPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QLegislativoLeiPK(Path<? extends LegislativoLeiPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLegislativoLeiPK(PathMetadata metadata) {
        super(LegislativoLeiPK.class, metadata);
    }

}
