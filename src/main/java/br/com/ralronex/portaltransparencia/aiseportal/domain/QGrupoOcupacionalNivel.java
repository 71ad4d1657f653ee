package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QGrupoOcupacionalNivel is a Querydsl query type for GrupoOcupacionalNivel
 */
@Generated("com.querydsl.codegen.EntitySerializer")
public class QGrupoOcupacionalNivel extends EntityPathBase<GrupoOcupacionalNivel> {

    private static final long serialVersionUID = -619649941L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGrupoOcupacionalNivel grupoOcupacionalNivel = new QGrupoOcupacionalNivel("grupoOcupacionalNivel");

    public final StringPath descricao = createString("descricao");

    protected QGrupoOcupacionalNivelPk id;

    public QGrupoOcupacionalNivel(String variable) {
        this(GrupoOcupacionalNivel.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGrupoOcupacionalNivel(Path<? extends GrupoOcupacionalNivel> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGrupoOcupacionalNivel(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGrupoOcupacionalNivel(PathMetadata metadata, PathInits inits) {
        this(GrupoOcupacionalNivel.class, metadata, inits);
    }

    public QGrupoOcupacionalNivel(Class<? extends GrupoOcupacionalNivel> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QGrupoOcupacionalNivelPk(forProperty("id")) : null;
    }

    public QGrupoOcupacionalNivelPk id() {
        if (id == null) {
            id = new QGrupoOcupacionalNivelPk(forProperty("id"));
        }
        return id;
    }

}
