/*
 * Describes InteressadoEdital as a Querydsl entity path with typed Long and String property paths
 * and a link to a QInteressadoFornecedor path. The constructors that take a variable name, a path
 * or bare metadata all route to the three-argument constructor, which fixes the init settings
 * before calling EntityPathBase. The supplier link is built there only when those settings mark it
 * as initialized. Otherwise interessadoFornecedor() creates it on first call and caches it in the
 * field, so callers should read it through that method rather than through the field.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInteressadoEdital is a Querydsl query type for InteressadoEdital
 */
public class QInteressadoEdital extends EntityPathBase<InteressadoEdital> {

    private static final long serialVersionUID = 985493783L;

    /**
     * Root init settings; with them interessadoFornecedor counts as initialized and is built in
     * the constructor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInteressadoEdital interessadoEdital = new QInteressadoEdital("interessadoEdital");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    protected QInteressadoFornecedor interessadoFornecedor;

    public final NumberPath<Long> licitacao = createNumber("licitacao", Long.class);

    public final NumberPath<Long> tipoLicitacao = createNumber("tipoLicitacao", Long.class);

    /**
     * String path, so text operations such as like or equalsIgnoreCase are available on it, unlike
     * on the numeric paths above.
     */
    public final StringPath usuario = createString("usuario");

    public QInteressadoEdital(String variable) {
        this(InteressadoEdital.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInteressadoEdital(Path<? extends InteressadoEdital> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInteressadoEdital(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInteressadoEdital(PathMetadata metadata, PathInits inits) {
        this(InteressadoEdital.class, metadata, inits);
    }

    public QInteressadoEdital(Class<? extends InteressadoEdital> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No nested settings are passed, because QInteressadoFornecedor holds only flat property
        // paths and none of its constructors takes PathInits.
        this.interessadoFornecedor = inits.isInitialized("interessadoFornecedor") ? new QInteressadoFornecedor(forProperty("interessadoFornecedor")) : null;
    }

    /**
     * Once the path is built, every call returns the same instance; a first call on a null field
     * creates it with default settings.
     */
    public QInteressadoFornecedor interessadoFornecedor() {
        if (interessadoFornecedor == null) {
            interessadoFornecedor = new QInteressadoFornecedor(forProperty("interessadoFornecedor"));
        }
        return interessadoFornecedor;
    }

}
