/*
 * Provides Querydsl paths for Logradouro: plain properties ativo, bairro, cep, descricao and id,
 * plus nested paths cidade and tipoLogradouro. All constructors end in the three-argument one. It
 * creates each nested path at once when the PathInits mark it, and otherwise leaves it null for
 * cidade() or tipoLogradouro() to create on first call and cache. bairro is a Long number path,
 * not a nested path, so it is compared only as a value.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLogradouro is a Querydsl query type for Logradouro
 */
@SuppressWarnings("all")
public class QLogradouro extends EntityPathBase<Logradouro> {

    private static final long serialVersionUID = -1244558093L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLogradouro logradouro = new QLogradouro("logradouro");

    public final BooleanPath ativo = createBoolean("ativo");

    public final NumberPath<Long> bairro = createNumber("bairro", Long.class);

    public final StringPath cep = createString("cep");

    protected QCidade cidade;

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    protected QTipoLogradouro tipoLogradouro;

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
        // cidade receives the sub-inits from inits.get, so its own nested paths follow the depth
        // INITS allows. tipoLogradouro on the next line is built with the one-argument constructor
        // and gets no sub-inits.
        this.cidade = inits.isInitialized("cidade") ? new QCidade(forProperty("cidade"), inits.get("cidade")) : null;
        this.tipoLogradouro = inits.isInitialized("tipoLogradouro") ? new QTipoLogradouro(forProperty("tipoLogradouro")) : null;
    }

    /**
     * Read nested paths through this method rather than the field, because the field stays null
     * when the constructor's inits did not cover cidade.
     */
    public QCidade cidade() {
        if (cidade == null) {
            cidade = new QCidade(forProperty("cidade"));
        }
        return cidade;
    }

    public QTipoLogradouro tipoLogradouro() {
        if (tipoLogradouro == null) {
            tipoLogradouro = new QTipoLogradouro(forProperty("tipoLogradouro"));
        }
        return tipoLogradouro;
    }

}
