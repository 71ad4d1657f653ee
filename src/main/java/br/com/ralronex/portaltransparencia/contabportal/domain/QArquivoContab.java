/*
 * Describes ArquivoContab for type-safe Querydsl queries: each public path field names a property
 * (data, dataArquivo, id, nome), and the nested eloArquivo path leads into QArquivo. Every
 * constructor ends in the type/metadata/inits one, which uses PathInits to decide whether
 * eloArquivo is built at construction. When it is not, eloArquivo() builds it on first use, so
 * callers should go through that method rather than the field, which may still be null.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.portaltransparencia.arquivoportal.domain.QArquivo;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QArquivoContab is a Querydsl query type for ArquivoContab
 */
@SuppressWarnings("serial")
public class QArquivoContab extends EntityPathBase<ArquivoContab> {

    private static final long serialVersionUID = 1203772585L;

    /**
     * DIRECT2 has root instances build nested paths such as eloArquivo at construction, down to
     * two levels.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with the alias arquivoContab; a query that needs the entity twice, such
     * as a self-join, needs a second instance with another alias.
     */
    public static final QArquivoContab arquivoContab = new QArquivoContab("arquivoContab");

    public final DateTimePath<LocalDateTime> data = createDateTime("data", LocalDateTime.class);

    public final DateTimePath<LocalDateTime> dataArquivo = createDateTime("dataArquivo", LocalDateTime.class);

    protected QArquivo eloArquivo;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath nome = createString("nome");

    public QArquivoContab(String variable) {
        this(ArquivoContab.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArquivoContab(Path<? extends ArquivoContab> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArquivoContab(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArquivoContab(PathMetadata metadata, PathInits inits) {
        this(ArquivoContab.class, metadata, inits);
    }

    public QArquivoContab(Class<? extends ArquivoContab> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.eloArquivo = inits.isInitialized("eloArquivo") ? new QArquivo(forProperty("eloArquivo"), inits.get("eloArquivo")) : null;
    }

    public QArquivo eloArquivo() {
        if (eloArquivo == null) {
            eloArquivo = new QArquivo(forProperty("eloArquivo"));
        }
        return eloArquivo;
    }

}
