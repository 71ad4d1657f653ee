/*
 * Querydsl path type for building type-safe queries over Cidade, with the static cidade instance
 * as the default query variable. Scalar paths are built with each instance. The uf path is built
 * in the constructor only when its PathInits mark it initialized, and otherwise on the first uf()
 * call.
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
 * QCidade is a Querydsl query type for Cidade
 */
public class QCidade extends EntityPathBase<Cidade> {

    private static final long serialVersionUID = -1367937617L;

    /**
     * DIRECT2 initializes properties two levels deep, so instances made with the default inits
     * build uf at construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCidade cidade = new QCidade("cidade");

    public final BooleanPath ativo = createBoolean("ativo");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Not final, so uf() can assign it later when the constructor left it null.
     */
    protected QUnidadeFederacao uf;

    public QCidade(String variable) {
        this(Cidade.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCidade(Path<? extends Cidade> path) {
        // PathInits.getFor works out the inits for this path from INITS, so nested paths keep the
        // same depth rules.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCidade(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCidade(PathMetadata metadata, PathInits inits) {
        this(Cidade.class, metadata, inits);
    }

    public QCidade(Class<? extends Cidade> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds uf when the inits mark it, or leaves null for uf() to fill.
        this.uf = inits.isInitialized("uf") ? new QUnidadeFederacao(forProperty("uf")) : null;
    }

    /**
     * Creates the uf path on the first call when the constructor left it null, and returns the
     * same instance afterwards.
     */
    public QUnidadeFederacao uf() {
        if (uf == null) {
            uf = new QUnidadeFederacao(forProperty("uf"));
        }
        return uf;
    }

}
