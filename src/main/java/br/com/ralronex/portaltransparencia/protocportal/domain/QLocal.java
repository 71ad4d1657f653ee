/*
 * Querydsl path type for queries over Local, with the static local instance as the default
 * variable. Scalar paths are built with each instance. The composite key path id is built in the
 * constructor when the inits mark it, and otherwise on the first id() call.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLocal is a Querydsl query type for Local
 */
public class QLocal extends EntityPathBase<Local> {

    private static final long serialVersionUID = 1617376385L;

    /**
     * DIRECT2 initializes two levels of nested paths, so the default instance builds id at
     * construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLocal local = new QLocal("local");

    public final BooleanPath ativo = createBoolean("ativo");

    public final StringPath descricao = createString("descricao");

    /**
     * Typed as QLocalPK because the key is embedded. It is not final, so id() can fill it later.
     */
    protected QLocalPK id;

    public final StringPath sigla = createString("sigla");

    public final StringPath telefone = createString("telefone");

    public QLocal(String variable) {
        this(Local.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLocal(Path<? extends Local> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLocal(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLocal(PathMetadata metadata, PathInits inits) {
        this(Local.class, metadata, inits);
    }

    public QLocal(Class<? extends Local> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike QCidade, this passes inits.get("id") on, so the key path gets the inits for its
        // own nested properties.
        this.id = inits.isInitialized("id") ? new QLocalPK(forProperty("id"), inits.get("id")) : null;
    }

    /**
     * Builds the key path without inits on the first call when the constructor skipped it, then
     * returns that same instance.
     */
    public QLocalPK id() {
        if (id == null) {
            id = new QLocalPK(forProperty("id"));
        }
        return id;
    }

}
