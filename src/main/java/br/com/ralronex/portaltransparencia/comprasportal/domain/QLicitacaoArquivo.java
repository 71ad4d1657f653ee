/*
 * Describes LicitacaoArquivo as a Querydsl entity path with Long property paths and a link to a
 * QArquivoCompras path. It is built the same way as QHomologacaoArquivo but lacks the
 * exercicioLicitacao and pessoa paths. All constructors end in the three-argument one, which
 * passes the init settings to EntityPathBase and builds arquivoCompras at once only when those
 * settings include it. The arquivoCompras() accessor covers the other case by creating the path on
 * first call and storing it.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QLicitacaoArquivo is a Querydsl query type for LicitacaoArquivo
 */
public class QLicitacaoArquivo extends EntityPathBase<LicitacaoArquivo> {

    private static final long serialVersionUID = -1050881171L;

    /**
     * With these root settings, an instance made from the variable constructor gets arquivoCompras
     * built during construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLicitacaoArquivo licitacaoArquivo = new QLicitacaoArquivo("licitacaoArquivo");

    protected QArquivoCompras arquivoCompras;

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> licitacao = createNumber("licitacao", Long.class);

    public final NumberPath<Long> tipoLicitacao = createNumber("tipoLicitacao", Long.class);

    public QLicitacaoArquivo(String variable) {
        this(LicitacaoArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies the given path's type and metadata, so both refer to the same query variable; the
     * settings come from PathInits.getFor, with INITS as the root choice.
     */
    public QLicitacaoArquivo(Path<? extends LicitacaoArquivo> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLicitacaoArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLicitacaoArquivo(PathMetadata metadata, PathInits inits) {
        this(LicitacaoArquivo.class, metadata, inits);
    }

    public QLicitacaoArquivo(Class<? extends LicitacaoArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty makes the nested path a child of this one, so with the default alias its
        // expressions resolve under licitacaoArquivo.arquivoCompras.
        this.arquivoCompras = inits.isInitialized("arquivoCompras") ? new QArquivoCompras(forProperty("arquivoCompras"), inits.get("arquivoCompras")) : null;
    }

    public QArquivoCompras arquivoCompras() {
        if (arquivoCompras == null) {
            arquivoCompras = new QArquivoCompras(forProperty("arquivoCompras"));
        }
        return arquivoCompras;
    }

}
