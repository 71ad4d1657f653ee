/*
 * Describes the PROTOCLogradouro entity as typed Querydsl paths: an active flag, a cep string, a
 * description, a Long id, a numeric bairro, and two related paths, cidade and tipoLogradouro. The
 * three-argument constructor, which all the others reach, creates each related path only when the
 * PathInits mark it. The two accessors create any path still null on first use. Only cidade passes
 * nested inits onward.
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
 * QPROTOCLogradouro is a Querydsl query type for PROTOCLogradouro
 */
public class QPROTOCLogradouro extends EntityPathBase<PROTOCLogradouro> {

    private static final long serialVersionUID = -471002258L;

    /**
     * DIRECT2 creates cidade and tipoLogradouro at construction for a root variable, and also
     * cidade's uf one level further.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the alias "pROTOCLogradouro"; build another instance under a new name
     * to use the entity twice in one query.
     */
    public static final QPROTOCLogradouro pROTOCLogradouro = new QPROTOCLogradouro("pROTOCLogradouro");

    public final BooleanPath ativo = createBoolean("ativo");

    /**
     * bairro is a Long number path, not a related entity path, so it is compared to a numeric
     * value and has no accessor that leads on to bairro properties.
     */
    public final NumberPath<Long> bairro = createNumber("bairro", Long.class);

    public final StringPath cep = createString("cep");

    /**
     * cidade and tipoLogradouro may be null after construction; read them through their accessors.
     */
    protected QPROTOCCidade cidade;

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    protected QTipoLogradouro tipoLogradouro;

    public QPROTOCLogradouro(String variable) {
        this(PROTOCLogradouro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPROTOCLogradouro(Path<? extends PROTOCLogradouro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPROTOCLogradouro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPROTOCLogradouro(PathMetadata metadata, PathInits inits) {
        this(PROTOCLogradouro.class, metadata, inits);
    }

    public QPROTOCLogradouro(Class<? extends PROTOCLogradouro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.cidade = inits.isInitialized("cidade") ? new QPROTOCCidade(forProperty("cidade"), inits.get("cidade")) : null;
        // tipoLogradouro gets only the property metadata, without the nested inits that cidade
        // receives from inits.get.
        this.tipoLogradouro = inits.isInitialized("tipoLogradouro") ? new QTipoLogradouro(forProperty("tipoLogradouro")) : null;
    }

    public QPROTOCCidade cidade() {
        if (cidade == null) {
            cidade = new QPROTOCCidade(forProperty("cidade"));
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
