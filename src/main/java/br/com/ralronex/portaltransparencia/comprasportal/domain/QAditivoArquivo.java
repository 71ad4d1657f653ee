/*
 * Provides typed Querydsl paths for AditivoArquivo, so queries can refer to its numeric columns
 * and its arquivoCompras association without spelling property names as strings. Every constructor
 * funnels into the three-argument one, which passes type, metadata and inits to EntityPathBase and
 * then either builds arquivoCompras at once or leaves it null. The static instance is the default
 * root alias, and arquivoCompras() builds the association on first call when construction skipped
 * it.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QAditivoArquivo is a Querydsl query type for AditivoArquivo
 */
public class QAditivoArquivo extends EntityPathBase<AditivoArquivo> {

    private static final long serialVersionUID = 240470074L;

    /**
     * DIRECT2 asks for nested paths two levels deep, so a root built with it creates
     * arquivoCompras and that path's own direct children during construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAditivoArquivo aditivoArquivo = new QAditivoArquivo("aditivoArquivo");

    protected QArquivoCompras arquivoCompras;

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> numero = createNumber("numero", Long.class);

    public final NumberPath<Long> sequencia = createNumber("sequencia", Long.class);

    public QAditivoArquivo(String variable) {
        this(AditivoArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAditivoArquivo(Path<? extends AditivoArquivo> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAditivoArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAditivoArquivo(PathMetadata metadata, PathInits inits) {
        this(AditivoArquivo.class, metadata, inits);
    }

    public QAditivoArquivo(Class<? extends AditivoArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null here only means the inits did not include arquivoCompras; the accessor below
        // fills the gap later.
        this.arquivoCompras = inits.isInitialized("arquivoCompras") ? new QArquivoCompras(forProperty("arquivoCompras"), inits.get("arquivoCompras")) : null;
    }

    public QArquivoCompras arquivoCompras() {
        // The lazily built path gets default inits, so it is shallower than one created under
        // DIRECT2.
        if (arquivoCompras == null) {
            arquivoCompras = new QArquivoCompras(forProperty("arquivoCompras"));
        }
        return arquivoCompras;
    }

}
