/*
 * Exposes the descricao text and Long id of a street-type entity as typed paths for Querydsl
 * predicates, such as tipoLogradouro.descricao.eq(value). There are no associations, so each
 * constructor passes type and metadata straight to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTipoLogradouro is a Querydsl query type for TipoLogradouro
 */
public class QTipoLogradouro extends EntityPathBase<TipoLogradouro> {

    private static final long serialVersionUID = 2143155143L;

    /**
     * Shared root instance whose variable name becomes the query alias, so a self-join needs a
     * second instance with another name.
     */
    public static final QTipoLogradouro tipoLogradouro = new QTipoLogradouro("tipoLogradouro");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QTipoLogradouro(String variable) {
        super(TipoLogradouro.class, PathMetadataFactory.forVariable(variable));
    }

    public QTipoLogradouro(Path<? extends TipoLogradouro> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTipoLogradouro(PathMetadata metadata) {
        super(TipoLogradouro.class, metadata);
    }

}
