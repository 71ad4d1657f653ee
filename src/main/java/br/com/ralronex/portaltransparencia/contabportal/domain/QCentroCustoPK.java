/*
 * Describes the key class CentroCustoPK as a Querydsl bean path with two Long number paths,
 * centroCusto and entidade.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QCentroCustoPK is a Querydsl query type for CentroCustoPK
 */
@SuppressWarnings("serial")
public class QCentroCustoPK extends BeanPath<CentroCustoPK> {

    private static final long serialVersionUID = -1425798501L;

    /**
     * Root instance with the alias centroCustoPK; the same paths can also be reached through
     * QCentroCusto.id().
     */
    public static final QCentroCustoPK centroCustoPK = new QCentroCustoPK("centroCustoPK");

    public final NumberPath<Long> centroCusto = createNumber("centroCusto", Long.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    /**
     * Unlike the entity paths, these constructors pass no PathInits, because there are only scalar
     * paths and nothing nested to build.
     */
    public QCentroCustoPK(String variable) {
        super(CentroCustoPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QCentroCustoPK(Path<? extends CentroCustoPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCentroCustoPK(PathMetadata metadata) {
        super(CentroCustoPK.class, metadata);
    }

}
