/*
 * Represents the PatrimonioBemArquivoPK key as a bean path made of a Long codigo and a nested
 * QPatrimonioBem path. The constructor creates the nested path when the PathInits include "bem",
 * passing along inits.get("bem") so its own nested paths can be set up in turn. Otherwise bem()
 * creates it on first call.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QPatrimonioBemArquivoPK is a Querydsl query type for PatrimonioBemArquivoPK
 */
public class QPatrimonioBemArquivoPK extends BeanPath<PatrimonioBemArquivoPK> {

    private static final long serialVersionUID = 1557530829L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPatrimonioBemArquivoPK patrimonioBemArquivoPK = new QPatrimonioBemArquivoPK("patrimonioBemArquivoPK");

    /**
     * Null whenever the inits leave "bem" out. bem() fills it in, so the accessor returns a
     * non-null path.
     */
    protected QPatrimonioBem bem;

    public final NumberPath<Long> codigo = createNumber("codigo", Long.class);

    public QPatrimonioBemArquivoPK(String variable) {
        this(PatrimonioBemArquivoPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPatrimonioBemArquivoPK(Path<? extends PatrimonioBemArquivoPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPatrimonioBemArquivoPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPatrimonioBemArquivoPK(PathMetadata metadata, PathInits inits) {
        this(PatrimonioBemArquivoPK.class, metadata, inits);
    }

    public QPatrimonioBemArquivoPK(Class<? extends PatrimonioBemArquivoPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("bem") instead of nothing carries DIRECT2's second level into
        // QPatrimonioBem, for example when this key is used as a root path.
        this.bem = inits.isInitialized("bem") ? new QPatrimonioBem(forProperty("bem"), inits.get("bem")) : null;
    }

    public QPatrimonioBem bem() {
        if (bem == null) {
            // Uses the metadata-only constructor, so any nested initialisation is left to
            // QPatrimonioBem itself rather than driven by this key's inits.
            bem = new QPatrimonioBem(forProperty("bem"));
        }
        return bem;
    }

}
