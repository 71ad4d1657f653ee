/*
 * Maps ObjetivoEstrategicoArq to a flat Querydsl entity path whose five properties are all Long
 * number paths. With nothing nested, there are no PathInits or lazy accessors, and each
 * constructor just hands type and metadata to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QObjetivoEstrategicoArq is a Querydsl query type for ObjetivoEstrategicoArq
 */
public class QObjetivoEstrategicoArq extends EntityPathBase<ObjetivoEstrategicoArq> {

    private static final long serialVersionUID = -897485761L;

    /**
     * Default root path. Its variable name serves as the query alias, so joining the entity with
     * itself needs a second, differently named instance.
     */
    public static final QObjetivoEstrategicoArq objetivoEstrategicoArq = new QObjetivoEstrategicoArq("objetivoEstrategicoArq");

    public final NumberPath<Long> codigo = createNumber("codigo", Long.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exericio = createNumber("exericio", Long.class);

    /**
     * Here the key is a single number path, unlike QObjetivoEstrategico, whose key is a nested key
     * path.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idArquivo = createNumber("idArquivo", Long.class);

    public QObjetivoEstrategicoArq(String variable) {
        super(ObjetivoEstrategicoArq.class, PathMetadataFactory.forVariable(variable));
    }

    public QObjetivoEstrategicoArq(Path<? extends ObjetivoEstrategicoArq> path) {
        super(path.getType(), path.getMetadata());
    }

    public QObjetivoEstrategicoArq(PathMetadata metadata) {
        super(ObjetivoEstrategicoArq.class, metadata);
    }

}
