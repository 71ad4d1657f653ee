/*
 * Provides Querydsl paths for Escolaridade with two properties, descricao as text and id as a
 * Long, and no nested paths. Because there is nothing to initialise, the constructors only pass
 * the type and metadata up to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEscolaridade is a Querydsl query type for Escolaridade
 */
@SuppressWarnings("all")
public class QEscolaridade extends EntityPathBase<Escolaridade> {

    private static final long serialVersionUID = -204507517L;

    /**
     * Shared root path whose variable name, escolaridade, is the alias that queries use when they
     * start from this static instance.
     */
    public static final QEscolaridade escolaridade = new QEscolaridade("escolaridade");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QEscolaridade(String variable) {
        super(Escolaridade.class, PathMetadataFactory.forVariable(variable));
    }

    public QEscolaridade(Path<? extends Escolaridade> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEscolaridade(PathMetadata metadata) {
        super(Escolaridade.class, metadata);
    }

}
