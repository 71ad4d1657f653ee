/*
 * Querydsl path model of Logradouro with descricao and id paths plus a link to QCidade.
 * Construction ends in the three-argument constructor, which creates the cidade path at once when
 * the PathInits request it. Otherwise cidade() creates the path on first call.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLogradouro is a Querydsl query type for Logradouro
 */
public class QLogradouro extends EntityPathBase<Logradouro> {

    private static final long serialVersionUID = -1573304245L;

    /**
     * With DIRECT2 the root logradouro instance gets its cidade path during construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance with alias "logradouro".
     */
    public static final QLogradouro logradouro = new QLogradouro("logradouro");

    protected QCidade cidade;

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QLogradouro(String variable) {
        this(Logradouro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLogradouro(Path<? extends Logradouro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLogradouro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLogradouro(PathMetadata metadata, PathInits inits) {
        this(Logradouro.class, metadata, inits);
    }

    public QLogradouro(Class<? extends Logradouro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QCidade is built from the property metadata alone, with no nested inits passed on.
        this.cidade = inits.isInitialized("cidade") ? new QCidade(forProperty("cidade")) : null;
    }

    /**
     * Lazily creates and caches the QCidade path, so callers still get one when the constructor's
     * inits did not mark "cidade".
     */
    public QCidade cidade() {
        if (cidade == null) {
            cidade = new QCidade(forProperty("cidade"));
        }
        return cidade;
    }

}
