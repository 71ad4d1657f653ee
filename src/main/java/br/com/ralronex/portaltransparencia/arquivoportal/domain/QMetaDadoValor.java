/*
 * Querydsl path type for MetaDadoValor with typed paths for its id, chave and valor. It has no
 * nested entity paths, so every constructor just passes type and metadata to the base class.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMetaDadoValor is a Querydsl query type for MetaDadoValor
 */
public class QMetaDadoValor extends EntityPathBase<MetaDadoValor> {

    private static final long serialVersionUID = 201009790L;

    /**
     * Shared root instance for queries that need no alias of their own.
     */
    public static final QMetaDadoValor metaDadoValor = new QMetaDadoValor("metaDadoValor");

    public final StringPath chave = createString("chave");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath valor = createString("valor");

    public QMetaDadoValor(String variable) {
        super(MetaDadoValor.class, PathMetadataFactory.forVariable(variable));
    }

    public QMetaDadoValor(Path<? extends MetaDadoValor> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMetaDadoValor(PathMetadata metadata) {
        super(MetaDadoValor.class, metadata);
    }

}
