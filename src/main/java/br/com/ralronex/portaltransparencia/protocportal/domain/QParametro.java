/*
 * Provides Querydsl paths for Parametro, with text properties descricao, observacao, tipo and
 * valor, and its key as a nested QParametrosPk path named id. Each constructor ends in the
 * three-argument one, which passes metadata and inits to EntityPathBase and builds id eagerly only
 * if the inits cover it.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QParametro is a Querydsl query type for Parametro
 */
@SuppressWarnings("all")
public class QParametro extends EntityPathBase<Parametro> {

    private static final long serialVersionUID = 2140529882L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QParametro parametro = new QParametro("parametro");

    public final StringPath descricao = createString("descricao");

    protected QParametrosPk id;

    public final StringPath observacao = createString("observacao");

    public final StringPath tipo = createString("tipo");

    public final StringPath valor = createString("valor");

    public QParametro(String variable) {
        this(Parametro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QParametro(Path<? extends Parametro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QParametro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QParametro(PathMetadata metadata, PathInits inits) {
        this(Parametro.class, metadata, inits);
    }

    public QParametro(Class<? extends Parametro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QParametrosPk(forProperty("id"), inits.get("id")) : null;
    }

    /**
     * Returns the id path. On first call, when the constructor left it null, it creates the path
     * with no explicit inits, then reuses it afterwards so that conditions on the key share one
     * path object.
     */
    public QParametrosPk id() {
        if (id == null) {
            id = new QParametrosPk(forProperty("id"));
        }
        return id;
    }

}
