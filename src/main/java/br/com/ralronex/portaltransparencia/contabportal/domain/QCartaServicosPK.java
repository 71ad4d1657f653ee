/*
 * Typed Querydsl paths for the embedded key CartaServicosPK, which serves as the id of
 * QCartaServicos. The key pairs a numeric id with an entidade reference. That reference is exposed
 * as a QEntidade path, which is either prebuilt by the constructor or created by entidade() on
 * first use.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QCartaServicosPK is a Querydsl query type for CartaServicosPK
 */
public class QCartaServicosPK extends BeanPath<CartaServicosPK> {

    private static final long serialVersionUID = -1773224647L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Standalone root instance. When the key is reached as a property of QCartaServicos, it is
     * built through the metadata constructors instead.
     */
    public static final QCartaServicosPK cartaServicosPK = new QCartaServicosPK("cartaServicosPK");

    protected QEntidade entidade;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QCartaServicosPK(String variable) {
        this(CartaServicosPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCartaServicosPK(Path<? extends CartaServicosPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCartaServicosPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCartaServicosPK(PathMetadata metadata, PathInits inits) {
        this(CartaServicosPK.class, metadata, inits);
    }

    public QCartaServicosPK(Class<? extends CartaServicosPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No child inits are forwarded here, so anything QEntidade builds below itself is decided
        // by its one-argument constructor.
        this.entidade = inits.isInitialized("entidade") ? new QEntidade(forProperty("entidade")) : null;
    }

    /**
     * Creates and caches the entidade path when the constructor left it null, so every later call
     * gets the same path.
     */
    public QEntidade entidade() {
        if (entidade == null) {
            entidade = new QEntidade(forProperty("entidade"));
        }
        return entidade;
    }

}
