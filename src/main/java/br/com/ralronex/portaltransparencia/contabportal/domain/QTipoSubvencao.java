/*
 * Query type for TipoSubvencao with a text path and a numeric id; there are no associations, so
 * the constructors only forward the type and metadata to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTipoSubvencao is a Querydsl query type for TipoSubvencao
 */
public class QTipoSubvencao extends EntityPathBase<TipoSubvencao> {

    private static final long serialVersionUID = -391925241L;

    public static final QTipoSubvencao tipoSubvencao = new QTipoSubvencao("tipoSubvencao");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QTipoSubvencao(String variable) {
        super(TipoSubvencao.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so a property path of this type held by
     * another query type can be viewed with these fields.
     */
    public QTipoSubvencao(Path<? extends TipoSubvencao> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTipoSubvencao(PathMetadata metadata) {
        super(TipoSubvencao.class, metadata);
    }

}
