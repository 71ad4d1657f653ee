/*
 * Lets Querydsl queries address PatrimonioImovel through address strings, a registration date, and
 * four nested paths for bairro, cidade, logradouro and the PatrimonioBemPK key. The main
 * constructor creates each nested path only when the PathInits include its name, and the matching
 * accessor creates it on first call otherwise. So the fields can be null, but the accessors never
 * return null. bairro and logradouro receive their own slice of inits, while cidade and id receive
 * only metadata.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QPatrimonioImovel is a Querydsl query type for PatrimonioImovel
 */
public class QPatrimonioImovel extends EntityPathBase<PatrimonioImovel> {

    private static final long serialVersionUID = -273325055L;

    /**
     * From a root such as patrimonioImovel, DIRECT2 creates all four nested paths and also lets
     * bairro and logradouro set up their own direct children.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPatrimonioImovel patrimonioImovel = new QPatrimonioImovel("patrimonioImovel");

    /**
     * Protected and possibly null; read it through bairro().
     */
    protected QBairro bairro;

    public final StringPath cep = createString("cep");

    protected QCidade cidade;

    public final StringPath complemento = createString("complemento");

    /**
     * A DatePath over LocalDate, so comparisons such as before or between take LocalDate values.
     */
    public final DatePath<LocalDate> dataMatricula = createDate("dataMatricula", LocalDate.class);

    protected QPatrimonioBemPK id;

    protected QLogradouro logradouro;

    public final StringPath matricula = createString("matricula");

    public final StringPath numero = createString("numero");

    public QPatrimonioImovel(String variable) {
        this(PatrimonioImovel.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPatrimonioImovel(Path<? extends PatrimonioImovel> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPatrimonioImovel(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPatrimonioImovel(PathMetadata metadata, PathInits inits) {
        this(PatrimonioImovel.class, metadata, inits);
    }

    public QPatrimonioImovel(Class<? extends PatrimonioImovel> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes inits.get("bairro") so the second DIRECT2 level reaches inside QBairro.
        this.bairro = inits.isInitialized("bairro") ? new QBairro(forProperty("bairro"), inits.get("bairro")) : null;
        // cidade and id get only metadata, which leaves their nested setup to their own
        // constructors.
        this.cidade = inits.isInitialized("cidade") ? new QCidade(forProperty("cidade")) : null;
        this.id = inits.isInitialized("id") ? new QPatrimonioBemPK(forProperty("id")) : null;
        this.logradouro = inits.isInitialized("logradouro") ? new QLogradouro(forProperty("logradouro"), inits.get("logradouro")) : null;
    }

    public QBairro bairro() {
        if (bairro == null) {
            // The lazy path passes no inits, unlike the constructor, so what QBairro creates
            // beneath it here depends on its own metadata constructor.
            bairro = new QBairro(forProperty("bairro"));
        }
        return bairro;
    }

    public QCidade cidade() {
        if (cidade == null) {
            cidade = new QCidade(forProperty("cidade"));
        }
        return cidade;
    }

    public QPatrimonioBemPK id() {
        if (id == null) {
            id = new QPatrimonioBemPK(forProperty("id"));
        }
        return id;
    }

    public QLogradouro logradouro() {
        if (logradouro == null) {
            // Same lazy pattern as bairro(): built from metadata alone on first call, then reused
            // on later calls.
            logradouro = new QLogradouro(forProperty("logradouro"));
        }
        return logradouro;
    }

}
