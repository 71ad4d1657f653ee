/*
 * Describes Bairro for Querydsl queries, with descricao and id as paths and cidade as a nested
 * QCidade path. Every constructor ends in the last one, which builds cidade only when the given
 * PathInits marks it as initialised; otherwise cidade() fills it in when first asked for.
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
 * QBairro is a Querydsl query type for Bairro
 */
@SuppressWarnings("serial")
public class QBairro extends EntityPathBase<Bairro> {

    private static final long serialVersionUID = 1156140348L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBairro bairro = new QBairro("bairro");

    protected QCidade cidade;

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QBairro(String variable) {
        this(Bairro.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBairro(Path<? extends Bairro> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBairro(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBairro(PathMetadata metadata, PathInits inits) {
        this(Bairro.class, metadata, inits);
    }

    public QBairro(Class<? extends Bairro> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike eloArquivo in QArquivoContab, the nested QCidade gets only its metadata here and
        // no child PathInits from this class.
        this.cidade = inits.isInitialized("cidade") ? new QCidade(forProperty("cidade")) : null;
    }

    /**
     * Returns the cidade path built at construction or, when the constructor left it null, creates
     * one bound to the cidade property and keeps it for later calls.
     */
    public QCidade cidade() {
        if (cidade == null) {
            cidade = new QCidade(forProperty("cidade"));
        }
        return cidade;
    }

}
