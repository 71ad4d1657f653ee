/*
 * Provides Querydsl paths for ProcessoArquivo: text paths descricao and nome, a Long path
 * idArquivo, and the composite key as nested path id of type QProcessoArquivoPK. Constructors
 * taking a String, Path or PathMetadata all reach the three-argument one, where id is built at
 * once when the inits include it. id() covers the other case lazily.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProcessoArquivo is a Querydsl query type for ProcessoArquivo
 */
@SuppressWarnings("all")
public class QProcessoArquivo extends EntityPathBase<ProcessoArquivo> {

    private static final long serialVersionUID = 1221431694L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProcessoArquivo processoArquivo = new QProcessoArquivo("processoArquivo");

    public final StringPath descricao = createString("descricao");

    protected QProcessoArquivoPK id;

    /**
     * idArquivo is a separate Long property, distinct from the nested id key path.
     */
    public final NumberPath<Long> idArquivo = createNumber("idArquivo", Long.class);

    public final StringPath nome = createString("nome");

    public QProcessoArquivo(String variable) {
        this(ProcessoArquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessoArquivo(Path<? extends ProcessoArquivo> path) {
        // Copies the type and metadata from an existing path, and PathInits.getFor picks the inits
        // from that metadata rather than always using INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessoArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessoArquivo(PathMetadata metadata, PathInits inits) {
        this(ProcessoArquivo.class, metadata, inits);
    }

    public QProcessoArquivo(Class<? extends ProcessoArquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.id = inits.isInitialized("id") ? new QProcessoArquivoPK(forProperty("id"), inits.get("id")) : null;
    }

    public QProcessoArquivoPK id() {
        if (id == null) {
            id = new QProcessoArquivoPK(forProperty("id"));
        }
        return id;
    }

}
