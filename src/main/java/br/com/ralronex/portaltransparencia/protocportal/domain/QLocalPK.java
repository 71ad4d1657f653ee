/*
 * Describes the LocalPK key as Querydsl paths and extends BeanPath rather than EntityPathBase, so
 * it models a value nested in an owning path instead of an entity. The key combines a numeric id
 * with a related entidade path; the constructor creates entidade only when the PathInits mark it,
 * and the entidade() accessor otherwise creates it on first use.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QLocalPK is a Querydsl query type for LocalPK
 */
public class QLocalPK extends BeanPath<LocalPK> {

    private static final long serialVersionUID = -1998823801L;

    /**
     * DIRECT2 makes instances built from a root variable create the entidade path at construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLocalPK localPK = new QLocalPK("localPK");

    /**
     * May be null after construction; read it through entidade().
     */
    protected QPROTOCEntidade entidade;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QLocalPK(String variable) {
        this(LocalPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLocalPK(Path<? extends LocalPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLocalPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLocalPK(PathMetadata metadata, PathInits inits) {
        this(LocalPK.class, metadata, inits);
    }

    public QLocalPK(Class<? extends LocalPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The entidade path gets no nested inits, so it receives only the property metadata.
        this.entidade = inits.isInitialized("entidade") ? new QPROTOCEntidade(forProperty("entidade")) : null;
    }

    public QPROTOCEntidade entidade() {
        if (entidade == null) {
            entidade = new QPROTOCEntidade(forProperty("entidade"));
        }
        return entidade;
    }

}
