/*
 * Gives typed Querydsl paths over CartaServicos for building queries. Its identifier is a
 * composite key, modelled as the nested QCartaServicosPK path, so conditions on key parts go
 * through id(), for example cartaServicos.id().id.eq(x). Scalar paths are built with the object.
 * The key path is built by the constructor when its inits include "id", and otherwise on the first
 * id() call.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCartaServicos is a Querydsl query type for CartaServicos
 */
public class QCartaServicos extends EntityPathBase<CartaServicos> {

    private static final long serialVersionUID = -1405195586L;

    /**
     * Two-level default inits, so the root instance also prebuilds id and the entidade path inside
     * it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCartaServicos cartaServicos = new QCartaServicos("cartaServicos");

    public final BooleanPath ativo = createBoolean("ativo");

    public final StringPath descricao = createString("descricao");

    protected QCartaServicosPK id;

    public final StringPath link = createString("link");

    public final StringPath titulo = createString("titulo");

    public QCartaServicos(String variable) {
        this(CartaServicos.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCartaServicos(Path<? extends CartaServicos> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCartaServicos(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCartaServicos(PathMetadata metadata, PathInits inits) {
        this(CartaServicos.class, metadata, inits);
    }

    public QCartaServicos(Class<? extends CartaServicos> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Forwards the inits for "id", so QCartaServicosPK decides whether to build its own
        // entidade path.
        this.id = inits.isInitialized("id") ? new QCartaServicosPK(forProperty("id"), inits.get("id")) : null;
    }

    /**
     * Builds the key path on demand when the constructor skipped it, then reuses it on later
     * calls.
     */
    public QCartaServicosPK id() {
        if (id == null) {
            id = new QCartaServicosPK(forProperty("id"));
        }
        return id;
    }

}
