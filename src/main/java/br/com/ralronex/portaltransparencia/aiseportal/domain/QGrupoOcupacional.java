package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QGrupoOcupacional is a Querydsl query type for GrupoOcupacional
 */
@Generated("com.querydsl.codegen.EntitySerializer")
public class QGrupoOcupacional extends EntityPathBase<GrupoOcupacional> {

    private static final long serialVersionUID = -1094003241L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGrupoOcupacional grupoOcupacional = new QGrupoOcupacional("grupoOcupacional");

    public final StringPath descricao = createString("descricao");

    protected QGrupoOcupacionalPk id;

    public QGrupoOcupacional(String variable) {
        this(GrupoOcupacional.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGrupoOcupacional(Path<? extends GrupoOcupacional> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGrupoOcupacional(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGrupoOcupacional(PathMetadata metadata, PathInits inits) {
        this(GrupoOcupacional.class, metadata, inits);
    }

    public QGrupoOcupacional(Class<? extends GrupoOcupacional> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QGrupoOcupacionalPk(forProperty("id")) : null;
    }

    public QGrupoOcupacionalPk id() {
        if (id == null) {
            id = new QGrupoOcupacionalPk(forProperty("id"));
        }
        return id;
    }

}
