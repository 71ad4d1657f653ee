/*
 * Describes HomologacaoArquivo as a Querydsl entity path, so queries can be built from typed
 * expressions over its Long properties and its link to a QArquivoCompras path. Every constructor
 * ends in the three-argument one, which passes metadata and init settings to EntityPathBase. That
 * constructor builds the arquivoCompras path at once only when the settings mark it as
 * initialized. Otherwise the arquivoCompras() accessor creates it on first call and keeps it in
 * the field.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QHomologacaoArquivo is a Querydsl query type for HomologacaoArquivo
 */
public class QHomologacaoArquivo extends EntityPathBase<HomologacaoArquivo> {

    private static final long serialVersionUID = -1566389917L;

    /**
     * Init settings for root instances; they mark arquivoCompras as initialized and hand a nested
     * setting on to it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name becomes the query alias; for example,
     * homologacaoArquivo.licitacao.eq(5L) compares the licitacao property of that alias with 5.
     */
    public static final QHomologacaoArquivo homologacaoArquivo = new QHomologacaoArquivo("homologacaoArquivo");

    /**
     * Protected and non-final because it may stay null after construction and be filled later by
     * arquivoCompras().
     */
    protected QArquivoCompras arquivoCompras;

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> exercicioLicitacao = createNumber("exercicioLicitacao", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> licitacao = createNumber("licitacao", Long.class);

    public final NumberPath<Long> pessoa = createNumber("pessoa", Long.class);

    public final NumberPath<Long> tipoLicitacao = createNumber("tipoLicitacao", Long.class);

    public QHomologacaoArquivo(String variable) {
        this(HomologacaoArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QHomologacaoArquivo(Path<? extends HomologacaoArquivo> path) {
        // Reuses the given path's type and metadata, so the new instance refers to the same query
        // variable; PathInits.getFor chooses the settings from that metadata, with INITS as the
        // root choice.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QHomologacaoArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QHomologacaoArquivo(PathMetadata metadata, PathInits inits) {
        this(HomologacaoArquivo.class, metadata, inits);
    }

    public QHomologacaoArquivo(Class<? extends HomologacaoArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get passes the nested settings down so QArquivoCompras can decide which of its own
        // paths to build.
        this.arquivoCompras = inits.isInitialized("arquivoCompras") ? new QArquivoCompras(forProperty("arquivoCompras"), inits.get("arquivoCompras")) : null;
    }

    public QArquivoCompras arquivoCompras() {
        if (arquivoCompras == null) {
            arquivoCompras = new QArquivoCompras(forProperty("arquivoCompras"));
        }
        return arquivoCompras;
    }

}
