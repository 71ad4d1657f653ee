package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QQuadroSalarial is a Querydsl query type for QuadroSalarial
 */
@Generated("com.querydsl.codegen.EntitySerializer")
public class QQuadroSalarial extends EntityPathBase<QuadroSalarial> {

    private static final long serialVersionUID = 1680940487L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QQuadroSalarial quadroSalarial = new QQuadroSalarial("quadroSalarial");

    public final StringPath descricao = createString("descricao");

    protected QQuadroSalarialPk id;

    public QQuadroSalarial(String variable) {
        this(QuadroSalarial.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QQuadroSalarial(Path<? extends QuadroSalarial> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QQuadroSalarial(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QQuadroSalarial(PathMetadata metadata, PathInits inits) {
        this(QuadroSalarial.class, metadata, inits);
    }

    public QQuadroSalarial(Class<? extends QuadroSalarial> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QQuadroSalarialPk(forProperty("id")) : null;
    }

    public QQuadroSalarialPk id() {
        if (id == null) {
            id = new QQuadroSalarialPk(forProperty("id"));
        }
        return id;
    }

}
