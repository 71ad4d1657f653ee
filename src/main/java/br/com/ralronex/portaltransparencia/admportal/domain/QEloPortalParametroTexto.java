/*
 * Describes the EloPortalParametroTexto entity as a Querydsl path tree, so queries can refer to
 * its texto column and to the fields of its composite key with type checks. Every constructor
 * funnels into the three-argument one. That constructor builds the nested key path at once only
 * when the PathInits mark "id"; otherwise id() builds it on first use.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEloPortalParametroTexto is a Querydsl query type for EloPortalParametroTexto
 */
public class QEloPortalParametroTexto extends EntityPathBase<EloPortalParametroTexto> {

    private static final long serialVersionUID = 678350855L;

    /**
     * DIRECT2 asks for direct child paths and one level below them, so the static root instance
     * gets its id path built during construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEloPortalParametroTexto eloPortalParametroTexto = new QEloPortalParametroTexto("eloPortalParametroTexto");

    /**
     * Can be null after construction when the inits do not mark "id", so callers should go through
     * id() rather than read the field.
     */
    protected QEloPortalParametroTextoPK id;

    public final StringPath texto = createString("texto");

    public QEloPortalParametroTexto(String variable) {
        this(EloPortalParametroTexto.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEloPortalParametroTexto(Path<? extends EloPortalParametroTexto> path) {
        // The inits come from PathInits.getFor, which weighs the passed path's metadata together
        // with INITS instead of always using INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEloPortalParametroTexto(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEloPortalParametroTexto(PathMetadata metadata, PathInits inits) {
        this(EloPortalParametroTexto.class, metadata, inits);
    }

    public QEloPortalParametroTexto(Class<? extends EloPortalParametroTexto> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QEloPortalParametroTextoPK(forProperty("id")) : null;
    }

    public QEloPortalParametroTextoPK id() {
        if (id == null) {
            id = new QEloPortalParametroTextoPK(forProperty("id"));
        }
        return id;
    }

}
