/*
 * Represents the ParametroPK composite key as a bean path with three Long parts plus a nested
 * QModulo path. Like the entity paths, it creates modulo in the constructor when the PathInits
 * include that name, and otherwise on the first call to modulo(). Every constructor funnels into
 * the one taking type, metadata and inits.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QParametroPK is a Querydsl query type for ParametroPK
 */
public class QParametroPK extends BeanPath<ParametroPK> {

    private static final long serialVersionUID = -1841311747L;

    /**
     * Applies when this key is itself a root path. There, DIRECT2 makes the constructor create
     * modulo eagerly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QParametroPK parametroPK = new QParametroPK("parametroPK");

    public final NumberPath<Long> codigo = createNumber("codigo", Long.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    /**
     * Null until initialised, so callers should use modulo() rather than the field.
     */
    protected QModulo modulo;

    public QParametroPK(String variable) {
        this(ParametroPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QParametroPK(Path<? extends ParametroPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QParametroPK(PathMetadata metadata) {
        // getFor returns INITS for root metadata and lets the library choose for nested metadata,
        // so how much is created eagerly follows where this path sits.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QParametroPK(PathMetadata metadata, PathInits inits) {
        this(ParametroPK.class, metadata, inits);
    }

    public QParametroPK(Class<? extends ParametroPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QModulo gets only the property metadata, so how deep it initialises is left to its own
        // constructor.
        this.modulo = inits.isInitialized("modulo") ? new QModulo(forProperty("modulo")) : null;
    }

    public QModulo modulo() {
        if (modulo == null) {
            modulo = new QModulo(forProperty("modulo"));
        }
        return modulo;
    }

}
