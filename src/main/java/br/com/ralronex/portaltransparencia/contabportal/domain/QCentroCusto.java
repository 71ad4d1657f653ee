/*
 * Describes CentroCusto for Querydsl queries: ativo and centroDeConsumo are boolean paths, and
 * descricao and orgao are string paths. The id key is a nested QCentroCustoPK path, so its two
 * numbers are reached as id().centroCusto and id().entidade.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCentroCusto is a Querydsl query type for CentroCusto
 */
@SuppressWarnings("serial")
public class QCentroCusto extends EntityPathBase<CentroCusto> {

    private static final long serialVersionUID = 1330358432L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCentroCusto centroCusto = new QCentroCusto("centroCusto");

    public final BooleanPath ativo = createBoolean("ativo");

    public final BooleanPath centroDeConsumo = createBoolean("centroDeConsumo");

    public final StringPath descricao = createString("descricao");

    /**
     * Stays null after construction when the inits do not cover id; read it through id(), which
     * creates it on demand.
     */
    protected QCentroCustoPK id;

    public final StringPath orgao = createString("orgao");

    public QCentroCusto(String variable) {
        this(CentroCusto.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCentroCusto(Path<? extends CentroCusto> path) {
        // Reuses the type and metadata of an existing path. PathInits.getFor returns INITS for a
        // root variable and shallower settings for nested paths.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCentroCusto(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCentroCusto(PathMetadata metadata, PathInits inits) {
        this(CentroCusto.class, metadata, inits);
    }

    public QCentroCusto(Class<? extends CentroCusto> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QCentroCustoPK(forProperty("id")) : null;
    }

    public QCentroCustoPK id() {
        if (id == null) {
            id = new QCentroCustoPK(forProperty("id"));
        }
        return id;
    }

}
