/*
 * Gives AdjudicacaoArquivo typed Querydsl paths: seven Long columns plus the arquivoCompras
 * association, ready for where clauses, joins and projections. Construction always ends in the
 * three-argument constructor, which registers the path with EntityPathBase and then builds
 * arquivoCompras only if the supplied inits name it. Otherwise the field stays null until
 * arquivoCompras() is first called, so code should read the association through that method rather
 * than the field.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QAdjudicacaoArquivo is a Querydsl query type for AdjudicacaoArquivo
 */
public class QAdjudicacaoArquivo extends EntityPathBase<AdjudicacaoArquivo> {

    private static final long serialVersionUID = 2097212142L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The string given here is the alias the root path takes, and every property path below hangs
     * off it.
     */
    public static final QAdjudicacaoArquivo adjudicacaoArquivo = new QAdjudicacaoArquivo("adjudicacaoArquivo");

    protected QArquivoCompras arquivoCompras;

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> exercicioLicitacao = createNumber("exercicioLicitacao", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> licitacao = createNumber("licitacao", Long.class);

    public final NumberPath<Long> pessoa = createNumber("pessoa", Long.class);

    public final NumberPath<Long> tipoLicitacao = createNumber("tipoLicitacao", Long.class);

    public QAdjudicacaoArquivo(String variable) {
        this(AdjudicacaoArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAdjudicacaoArquivo(Path<? extends AdjudicacaoArquivo> path) {
        // The type comes from the given path, so a subtype of AdjudicacaoArquivo keeps its own
        // type, and the inits are looked up from the path's metadata instead of being taken from
        // INITS directly.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAdjudicacaoArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAdjudicacaoArquivo(PathMetadata metadata, PathInits inits) {
        this(AdjudicacaoArquivo.class, metadata, inits);
    }

    public QAdjudicacaoArquivo(Class<? extends AdjudicacaoArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("arquivoCompras") hands the remaining depth down, so nested paths are
        // built only as far as the inits allow.
        this.arquivoCompras = inits.isInitialized("arquivoCompras") ? new QArquivoCompras(forProperty("arquivoCompras"), inits.get("arquivoCompras")) : null;
    }

    public QArquivoCompras arquivoCompras() {
        // This check and assignment are not synchronized; two threads reaching it together may
        // each build a path.
        if (arquivoCompras == null) {
            arquivoCompras = new QArquivoCompras(forProperty("arquivoCompras"));
        }
        return arquivoCompras;
    }

}
