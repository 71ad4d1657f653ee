/*
 * Querydsl path model of PatrimonioBemArquivo, exposing string, number and boolean paths for its
 * columns and a path into its composite id. The id path is built in the constructor when the inits
 * allow it, with its nested inits passed along. Otherwise it is built on the first call to id().
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPatrimonioBemArquivo is a Querydsl query type for PatrimonioBemArquivo
 */
public class QPatrimonioBemArquivo extends EntityPathBase<PatrimonioBemArquivo> {

    private static final long serialVersionUID = -1853125806L;

    /**
     * With DIRECT2 the root instance builds the id path eagerly, together with one nested level
     * inside it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPatrimonioBemArquivo patrimonioBemArquivo = new QPatrimonioBemArquivo("patrimonioBemArquivo");

    public final StringPath extensao = createString("extensao");

    protected QPatrimonioBemArquivoPK id;

    public final NumberPath<Long> idArquivo = createNumber("idArquivo", Long.class);

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public final BooleanPath sigiloso = createBoolean("sigiloso");

    public QPatrimonioBemArquivo(String variable) {
        this(PatrimonioBemArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPatrimonioBemArquivo(Path<? extends PatrimonioBemArquivo> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPatrimonioBemArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPatrimonioBemArquivo(PathMetadata metadata, PathInits inits) {
        this(PatrimonioBemArquivo.class, metadata, inits);
    }

    public QPatrimonioBemArquivo(Class<? extends PatrimonioBemArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("id") forwards the nested setting, so paths inside the key object can also be
        // made up front.
        this.id = inits.isInitialized("id") ? new QPatrimonioBemArquivoPK(forProperty("id"), inits.get("id")) : null;
    }

    /**
     * Returns the eager path if present, else builds one from the property metadata and keeps it
     * for later calls.
     */
    public QPatrimonioBemArquivoPK id() {
        if (id == null) {
            id = new QPatrimonioBemArquivoPK(forProperty("id"));
        }
        return id;
    }

}
