/*
 * Describes the composite key of a process file for Querydsl queries as a bean path made of a Long
 * sequencia and a nested processo path. Every constructor leads to the three-argument one, which
 * uses the PathInits to decide whether processo is built at once or left null for processo() to
 * create on first use. The root instance processoArquivoPK uses DIRECT2, so it gets processo at
 * construction.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QProcessoArquivoPK is a Querydsl query type for ProcessoArquivoPK
 */
public class QProcessoArquivoPK extends BeanPath<ProcessoArquivoPK> {

    private static final long serialVersionUID = 1269788681L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProcessoArquivoPK processoArquivoPK = new QProcessoArquivoPK("processoArquivoPK");

    public final NumberPath<Long> sequencia = createNumber("sequencia", Long.class);

    protected QProcesso processo;

    public QProcessoArquivoPK(String variable) {
        this(ProcessoArquivoPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessoArquivoPK(Path<? extends ProcessoArquivoPK> path) {
        // Reuses the given path's type and metadata, and getFor picks the inits from where that
        // metadata sits, so an instance built on a nested property may leave processo null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessoArquivoPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessoArquivoPK(PathMetadata metadata, PathInits inits) {
        this(ProcessoArquivoPK.class, metadata, inits);
    }

    public QProcessoArquivoPK(Class<? extends ProcessoArquivoPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.processo = inits.isInitialized("processo") ? new QProcesso(forProperty("processo"), inits.get("processo")) : null;
    }

    public QProcesso processo() {
        if (processo == null) {
            processo = new QProcesso(forProperty("processo"));
        }
        return processo;
    }

}
