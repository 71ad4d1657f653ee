/*
 * Represents the composite key of a routing step as a Querydsl bean path made of a Long sequencia
 * and a processo association path. QTramite builds it under its id property, and expressions such
 * as tramite.id().sequencia reach these fields. Whether processo is created in the constructor
 * depends on the PathInits received; otherwise processo() creates it lazily and keeps it for later
 * calls.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QTramitePK is a Querydsl query type for TramitePK
 */
public class QTramitePK extends BeanPath<TramitePK> {

    private static final long serialVersionUID = 1201277644L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTramitePK tramitePK = new QTramitePK("tramitePK");

    public final NumberPath<Long> sequencia = createNumber("sequencia", Long.class);

    protected QProcesso processo;

    public QTramitePK(String variable) {
        this(TramitePK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTramitePK(Path<? extends TramitePK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTramitePK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTramitePK(PathMetadata metadata, PathInits inits) {
        this(TramitePK.class, metadata, inits);
    }

    public QTramitePK(Class<? extends TramitePK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When processo is initialized it receives the child inits from inits.get, so deeper paths
        // follow the same depth limit; otherwise the field stays null.
        this.processo = inits.isInitialized("processo") ? new QProcesso(forProperty("processo"), inits.get("processo")) : null;
    }

    public QProcesso processo() {
        if (processo == null) {
            processo = new QProcesso(forProperty("processo"));
        }
        return processo;
    }

}
