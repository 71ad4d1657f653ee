/*
 * Describes the PROTOCBairro entity as typed Querydsl paths, with an active flag, a description, a
 * Long id and a related cidade path. The other constructors delegate to the three-argument one,
 * which creates cidade only when the PathInits mark it and passes the remaining depth down. If the
 * constructor skipped cidade, cidade() creates it on the first call and returns the same instance
 * afterwards.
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
 * QPROTOCBairro is a Querydsl query type for PROTOCBairro
 */
public class QPROTOCBairro extends EntityPathBase<PROTOCBairro> {

    private static final long serialVersionUID = 338567647L;

    /**
     * DIRECT2 creates cidade and, one level further, cidade's uf when the path is built from a
     * root variable.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the alias "pROTOCBairro"; build another instance under a new name to
     * use this entity twice in one query.
     */
    public static final QPROTOCBairro pROTOCBairro = new QPROTOCBairro("pROTOCBairro");

    public final BooleanPath ativo = createBoolean("ativo");

    /**
     * Can be null until cidade() is called, so read it through that accessor.
     */
    protected QPROTOCCidade cidade;

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QPROTOCBairro(String variable) {
        this(PROTOCBairro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPROTOCBairro(Path<? extends PROTOCBairro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPROTOCBairro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPROTOCBairro(PathMetadata metadata, PathInits inits) {
        this(PROTOCBairro.class, metadata, inits);
    }

    public QPROTOCBairro(Class<? extends PROTOCBairro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("cidade") passes the remaining depth to QPROTOCCidade, which decides from it
        // whether to create its uf path.
        this.cidade = inits.isInitialized("cidade") ? new QPROTOCCidade(forProperty("cidade"), inits.get("cidade")) : null;
    }

    public QPROTOCCidade cidade() {
        if (cidade == null) {
            cidade = new QPROTOCCidade(forProperty("cidade"));
        }
        return cidade;
    }

}
