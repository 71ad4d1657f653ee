/*
 * Querydsl path model of TotalAcesso with a LocalDate path, an id and two Long counters. It has no
 * associations, so it uses no PathInits, and each constructor passes type and metadata directly to
 * EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QTotalAcesso is a Querydsl query type for TotalAcesso
 */
public class QTotalAcesso extends EntityPathBase<TotalAcesso> {

    private static final long serialVersionUID = -149581287L;

    /**
     * Root alias "totalAcesso"; build another instance with a different variable to join or
     * compare the entity with itself.
     */
    public static final QTotalAcesso totalAcesso = new QTotalAcesso("totalAcesso");

    public final DatePath<java.time.LocalDate> data = createDate("data", java.time.LocalDate.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * As Long number paths, these support sum, max and comparison expressions in aggregate queries
     * over the counts.
     */
    public final NumberPath<Long> totalAcessos = createNumber("totalAcessos", Long.class);

    public final NumberPath<Long> totalDiarioOficial = createNumber("totalDiarioOficial", Long.class);

    public QTotalAcesso(String variable) {
        super(TotalAcesso.class, PathMetadataFactory.forVariable(variable));
    }

    public QTotalAcesso(Path<? extends TotalAcesso> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTotalAcesso(PathMetadata metadata) {
        super(TotalAcesso.class, metadata);
    }

}
