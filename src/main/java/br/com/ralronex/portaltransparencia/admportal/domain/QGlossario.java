/*
 * Describes the Glossario entity for Querydsl: ativo, descricao and topico are leaf paths created
 * in field initializers, while the composite key sits behind a QGlossarioPK path. The
 * three-argument constructor is where the others end. It builds the key path only when the
 * PathInits mark "id"; otherwise id() creates it on first call and keeps it in the field.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QGlossario is a Querydsl query type for Glossario
 */
public class QGlossario extends EntityPathBase<Glossario> {

    private static final long serialVersionUID = -1020065237L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path with the alias glossario, ready for use in from() and where() clauses.
     */
    public static final QGlossario glossario = new QGlossario("glossario");

    public final BooleanPath ativo = createBoolean("ativo");

    public final StringPath descricao = createString("descricao");

    protected QGlossarioPK id;

    public final StringPath topico = createString("topico");

    public QGlossario(String variable) {
        this(Glossario.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGlossario(Path<? extends Glossario> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGlossario(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGlossario(PathMetadata metadata, PathInits inits) {
        this(Glossario.class, metadata, inits);
    }

    public QGlossario(Class<? extends Glossario> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QGlossarioPK has only leaf properties, so the key is built without passing nested inits
        // on.
        this.id = inits.isInitialized("id") ? new QGlossarioPK(forProperty("id")) : null;
    }

    /**
     * Once the field holds a path, every later call returns that same object.
     */
    public QGlossarioPK id() {
        if (id == null) {
            id = new QGlossarioPK(forProperty("id"));
        }
        return id;
    }

}
