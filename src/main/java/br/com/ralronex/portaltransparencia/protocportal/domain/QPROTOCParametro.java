/*
 * Describes the PROTOCParametro entity as typed Querydsl paths: string paths for descricao,
 * observacao, tipo and valor, plus an id path for the QParametrosPk key. The three-argument
 * constructor, which the other constructors call, creates id only when the PathInits mark it and
 * passes the remaining depth to it. Otherwise id() creates the key path on first use and returns
 * the same instance afterwards.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPROTOCParametro is a Querydsl query type for PROTOCParametro
 */
public class QPROTOCParametro extends EntityPathBase<PROTOCParametro> {

    private static final long serialVersionUID = 1057104639L;

    /**
     * DIRECT2 creates id and, one level further, the key's entidade path for an instance built
     * from a root variable.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the alias "pROTOCParametro"; use another instance under a new name to
     * reference this entity twice in one query.
     */
    public static final QPROTOCParametro pROTOCParametro = new QPROTOCParametro("pROTOCParametro");

    public final StringPath descricao = createString("descricao");

    /**
     * Can be null until id() is called, so read the key through that accessor.
     */
    protected QParametrosPk id;

    public final StringPath observacao = createString("observacao");

    public final StringPath tipo = createString("tipo");

    /**
     * valor is a string path, so comparisons on it are textual.
     */
    public final StringPath valor = createString("valor");

    public QPROTOCParametro(String variable) {
        this(PROTOCParametro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPROTOCParametro(Path<? extends PROTOCParametro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPROTOCParametro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPROTOCParametro(PathMetadata metadata, PathInits inits) {
        this(PROTOCParametro.class, metadata, inits);
    }

    public QPROTOCParametro(Class<? extends PROTOCParametro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QParametrosPk(forProperty("id"), inits.get("id")) : null;
    }

    public QParametrosPk id() {
        if (id == null) {
            id = new QParametrosPk(forProperty("id"));
        }
        return id;
    }

}
