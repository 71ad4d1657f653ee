/*
 * Query type for TiposLicitacaoApice with two text paths and plain constructors that forward to
 * EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTiposLicitacaoApice is a Querydsl query type for TiposLicitacaoApice
 */
public class QTiposLicitacaoApice extends EntityPathBase<TiposLicitacaoApice> {

    private static final long serialVersionUID = -1118844253L;

    public static final QTiposLicitacaoApice tiposLicitacaoApice = new QTiposLicitacaoApice("tiposLicitacaoApice");

    public final StringPath compras = createString("compras");

    /**
     * Unlike the other query types here, the identifier is a string path, so predicates on it take
     * String values, e.g. tiposLicitacaoApice.id.eq("1").
     */
    public final StringPath id = createString("id");

    public QTiposLicitacaoApice(String variable) {
        super(TiposLicitacaoApice.class, PathMetadataFactory.forVariable(variable));
    }

    public QTiposLicitacaoApice(Path<? extends TiposLicitacaoApice> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this type is reached as a property of another path; the metadata carries the
     * parent and the property name.
     */
    public QTiposLicitacaoApice(PathMetadata metadata) {
        super(TiposLicitacaoApice.class, metadata);
    }

}
