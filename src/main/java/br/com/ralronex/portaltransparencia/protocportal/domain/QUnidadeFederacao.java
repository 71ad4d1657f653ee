/*
 * Gives Querydsl string paths for the descricao and the String id of a federative unit entity, for
 * use in queries such as unidadeFederacao.id.eq(code). There are no associations, so each
 * constructor only passes type and metadata to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QUnidadeFederacao is a Querydsl query type for UnidadeFederacao
 */
public class QUnidadeFederacao extends EntityPathBase<UnidadeFederacao> {

    private static final long serialVersionUID = 602164211L;

    public static final QUnidadeFederacao unidadeFederacao = new QUnidadeFederacao("unidadeFederacao");

    public final StringPath descricao = createString("descricao");

    /**
     * The id is text, so comparisons on it use string operations rather than numeric ones.
     */
    public final StringPath id = createString("id");

    public QUnidadeFederacao(String variable) {
        super(UnidadeFederacao.class, PathMetadataFactory.forVariable(variable));
    }

    public QUnidadeFederacao(Path<? extends UnidadeFederacao> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUnidadeFederacao(PathMetadata metadata) {
        super(UnidadeFederacao.class, metadata);
    }

}
