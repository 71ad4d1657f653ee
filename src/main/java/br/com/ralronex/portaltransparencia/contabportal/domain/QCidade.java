/*
 * Querydsl query type for the Cidade entity, with typed paths for descricao and id. The static
 * cidade instance serves most queries, and the constructors bind the same paths to a variable
 * name, a path or path metadata.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import static com.querydsl.core.types.PathMetadataFactory.*;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCidade is a Querydsl query type for Cidade
 */
public class QCidade extends EntityPathBase<Cidade> {

    private static final long serialVersionUID = 1593870945L;

    public static final QCidade cidade = new QCidade("cidade");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QCidade(String variable) {
        super(Cidade.class, forVariable(variable));
    }

    /**
     * Takes the type and metadata of the given path, so the instance can stand for a nested Cidade
     * property or a subtype.
     */
    public QCidade(Path<? extends Cidade> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCidade(PathMetadata metadata) {
        super(Cidade.class, metadata);
    }

}
