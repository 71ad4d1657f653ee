/*
 * Models Parametro for Querydsl with three string properties and a composite key path
 * QParametroPK, which itself holds a nested modulo path. The main constructor hands the key its
 * own slice of the PathInits, so eager creation can reach one level further into modulo. Otherwise
 * id() creates the key on first call.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QParametro is a Querydsl query type for Parametro
 */
public class QParametro extends EntityPathBase<Parametro> {

    private static final long serialVersionUID = 605904514L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QParametro parametro = new QParametro("parametro");

    public final StringPath descricao = createString("descricao");

    protected QParametroPK id;

    public final StringPath observacao = createString("observacao");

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
        // Passing inits.get("id") carries the settings for the id subtree. With DIRECT2 at the
        // root, this makes parametro.id.modulo non-null as well, whereas QObjetivoEstrategico
        // passes nothing because its key has no nested paths.
        this.id = inits.isInitialized("id") ? new QParametroPK(forProperty("id"), inits.get("id")) : null;
    }

    public QParametroPK id() {
        if (id == null) {
            // Built lazily from metadata alone. QParametroPK's metadata constructor then picks its
            // own inits through PathInits.getFor.
            id = new QParametroPK(forProperty("id"));
        }
        return id;
    }

}
