/*
 * Maps AutorizacaoArquivo onto Querydsl paths: four Long columns and an arquivoCompras association
 * for building type-checked queries. Construction always runs through the three-argument
 * constructor, where EntityPathBase gets type, metadata and inits, and arquivoCompras is created
 * only if those inits ask for it. When they do not, arquivoCompras() creates the path on demand
 * and caches it in the field for later calls.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QAutorizacaoArquivo is a Querydsl query type for AutorizacaoArquivo
 */
public class QAutorizacaoArquivo extends EntityPathBase<AutorizacaoArquivo> {

    private static final long serialVersionUID = -1746028438L;

    /**
     * DIRECT2 makes the static root build arquivoCompras eagerly, two levels deep.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAutorizacaoArquivo autorizacaoArquivo = new QAutorizacaoArquivo("autorizacaoArquivo");

    protected QArquivoCompras arquivoCompras;

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> numeroRequisicao = createNumber("numeroRequisicao", Long.class);

    public QAutorizacaoArquivo(String variable) {
        this(AutorizacaoArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAutorizacaoArquivo(Path<? extends AutorizacaoArquivo> path) {
        // Inits are derived from the path's metadata, so a path built under another path does not
        // reuse the root depth.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAutorizacaoArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAutorizacaoArquivo(PathMetadata metadata, PathInits inits) {
        this(AutorizacaoArquivo.class, metadata, inits);
    }

    public QAutorizacaoArquivo(Class<? extends AutorizacaoArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null here means inits excluded arquivoCompras; reading the field directly can then give
        // null.
        this.arquivoCompras = inits.isInitialized("arquivoCompras") ? new QArquivoCompras(forProperty("arquivoCompras"), inits.get("arquivoCompras")) : null;
    }

    public QArquivoCompras arquivoCompras() {
        // Once set, later calls return the same instance.
        if (arquivoCompras == null) {
            arquivoCompras = new QArquivoCompras(forProperty("arquivoCompras"));
        }
        return arquivoCompras;
    }

}
