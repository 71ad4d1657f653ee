/*
 * Describes the PROTOCCidade entity as typed Querydsl paths, with an active flag, a description, a
 * Long id and a related uf path. Every constructor leads to the three-argument one, which creates
 * uf only when the PathInits mark it. Otherwise uf() creates the path on its first call and keeps
 * it for later calls.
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
 * QPROTOCCidade is a Querydsl query type for PROTOCCidade
 */
public class QPROTOCCidade extends EntityPathBase<PROTOCCidade> {

    private static final long serialVersionUID = 374419230L;

    /**
     * With DIRECT2, an instance built from a root variable creates uf at construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the alias "pROTOCCidade"; create another instance under a different
     * name for a second occurrence of this entity in one query.
     */
    public static final QPROTOCCidade pROTOCCidade = new QPROTOCCidade("pROTOCCidade");

    public final BooleanPath ativo = createBoolean("ativo");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Can be null after construction, so go through uf() instead of this field.
     */
    protected QUnidadeFederacao uf;

    public QPROTOCCidade(String variable) {
        this(PROTOCCidade.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPROTOCCidade(Path<? extends PROTOCCidade> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPROTOCCidade(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPROTOCCidade(PathMetadata metadata, PathInits inits) {
        this(PROTOCCidade.class, metadata, inits);
    }

    public QPROTOCCidade(Class<? extends PROTOCCidade> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QUnidadeFederacao receives only the property metadata here, and no nested inits.
        this.uf = inits.isInitialized("uf") ? new QUnidadeFederacao(forProperty("uf")) : null;
    }

    public QUnidadeFederacao uf() {
        if (uf == null) {
            uf = new QUnidadeFederacao(forProperty("uf"));
        }
        return uf;
    }

}
