/*
 * Querydsl path type for ArquivoCompras, used to build type-safe predicates and projections over
 * its properties. The static arquivoCompras instance is the usual query root. The nested arquivo
 * path is created either eagerly by the three-argument constructor or on demand by arquivo(), and
 * every other constructor delegates to that one, so the initialization rule lives in one place.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.QArquivo;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QArquivoCompras is a Querydsl query type for ArquivoCompras
 */
public class QArquivoCompras extends EntityPathBase<ArquivoCompras> {

    private static final long serialVersionUID = 1348790537L;

    /**
     * DIRECT2 tells Querydsl to initialize direct entity-typed properties two levels deep, so root
     * instances built with it create arquivo at construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QArquivoCompras arquivoCompras = new QArquivoCompras("arquivoCompras");

    public final BooleanPath arquivoSigiloso = createBoolean("arquivoSigiloso");

    protected QArquivo arquivo;

    public final DatePath<LocalDate> data = createDate("data", LocalDate.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public final StringPath tela = createString("tela");

    public final StringPath usuario = createString("usuario");

    public QArquivoCompras(String variable) {
        this(ArquivoCompras.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArquivoCompras(Path<? extends ArquivoCompras> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArquivoCompras(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArquivoCompras(PathMetadata metadata, PathInits inits) {
        this(ArquivoCompras.class, metadata, inits);
    }

    public QArquivoCompras(Class<? extends ArquivoCompras> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // arquivo is built here only when the supplied inits mark it, with the nested inits passed
        // on; otherwise it stays null until arquivo() is called.
        this.arquivo = inits.isInitialized("arquivo") ? new QArquivo(forProperty("arquivo"), inits.get("arquivo")) : null;
    }

    public QArquivo arquivo() {
        if (arquivo == null) {
            arquivo = new QArquivo(forProperty("arquivo"));
        }
        return arquivo;
    }

}
