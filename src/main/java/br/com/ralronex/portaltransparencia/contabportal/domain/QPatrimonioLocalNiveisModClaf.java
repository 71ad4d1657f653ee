/*
 * Maps PatrimonioLocalNiveisModClaf to typed Querydsl paths for descricao, mascara, posicao,
 * tamanho and an embedded key. The key path is built in the five-argument constructor when the
 * PathInits allow it, and otherwise on the first id() call. Unlike the classification entity's
 * key, this key has a nested entidade path of its own. The constructor therefore hands down inits
 * so the nested path can also be built eagerly. All constructors route through that five-argument
 * one.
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
 * QPatrimonioLocalNiveisModClaf is a Querydsl query type for PatrimonioLocalNiveisModClaf
 */
public class QPatrimonioLocalNiveisModClaf extends EntityPathBase<PatrimonioLocalNiveisModClaf> {

    private static final long serialVersionUID = -1393558176L;

    /**
     * With DIRECT2, a root instance builds id and, through the inits passed down, the key's
     * entidade path too.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias for queries; a second variable is needed when the entity appears twice in one
     * query.
     */
    public static final QPatrimonioLocalNiveisModClaf patrimonioLocalNiveisModClaf = new QPatrimonioLocalNiveisModClaf("patrimonioLocalNiveisModClaf");

    public final StringPath descricao = createString("descricao");

    /**
     * May be null when the instance was created as a nested path; use id().
     */
    protected QPatrimonioLocalNiveisModClafPK id;

    public final StringPath mascara = createString("mascara");

    public final NumberPath<Long> posicao = createNumber("posicao", Long.class);

    public final NumberPath<Long> tamanho = createNumber("tamanho", Long.class);

    public QPatrimonioLocalNiveisModClaf(String variable) {
        this(PatrimonioLocalNiveisModClaf.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPatrimonioLocalNiveisModClaf(Path<? extends PatrimonioLocalNiveisModClaf> path) {
        // For a path that is not a root, PathInits.getFor can narrow INITS, so id may be left for
        // the accessor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPatrimonioLocalNiveisModClaf(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPatrimonioLocalNiveisModClaf(PathMetadata metadata, PathInits inits) {
        this(PatrimonioLocalNiveisModClaf.class, metadata, inits);
    }

    public QPatrimonioLocalNiveisModClaf(Class<? extends PatrimonioLocalNiveisModClaf> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("id") gives the key path the settings for its own children, which decides
        // whether its entidade path is built now.
        this.id = inits.isInitialized("id") ? new QPatrimonioLocalNiveisModClafPK(forProperty("id"), inits.get("id")) : null;
    }

    /**
     * Builds the key without inits when it was not created eagerly, so its entidade then comes
     * from its own entidade() accessor.
     */
    public QPatrimonioLocalNiveisModClafPK id() {
        if (id == null) {
            id = new QPatrimonioLocalNiveisModClafPK(forProperty("id"));
        }
        return id;
    }

}
