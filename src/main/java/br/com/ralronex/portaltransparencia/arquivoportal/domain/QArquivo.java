/*
 * Querydsl path type for Arquivo, giving typed paths for building queries on its persisted fields.
 * The transient fields have no path. Paths for plain columns are built once per instance, while
 * the content path depends on the inits given at construction and is otherwise created on first
 * use through content().
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

import br.com.ralronex.console.dto.Modulo;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;
import java.util.UUID;

/**
 * QArquivo is a Querydsl query type for Arquivo
 */
public class QArquivo extends EntityPathBase<Arquivo> {

    private static final long serialVersionUID = 779704084L;

    /**
     * Marks direct properties up to two levels deep for initialization, so roots built from a
     * variable get their content path at construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QArquivo arquivo = new QArquivo("arquivo");

    /**
     * Null when the inits do not cover content; read it through content(), which builds it on
     * demand.
     */
    protected QArquivoContent content;

    public final DatePath<LocalDate> dataCriacao = createDate("dataCriacao", LocalDate.class);

    public final StringPath fullPath = createString("fullPath");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Elements are QMetaDadoValor paths, so list entries can be filtered on chave, id and valor.
     */
    public final ListPath<MetaDadoValor, QMetaDadoValor> metaDadosValores = this.<MetaDadoValor, QMetaDadoValor>createList("metaDadosValores", MetaDadoValor.class, QMetaDadoValor.class, PathInits.DIRECT2);

    public final StringPath mimeType = createString("mimeType");

    public final EnumPath<Modulo> modulo = createEnum("modulo", Modulo.class);

    public final StringPath nome = createString("nome");

    public final ComparablePath<UUID> usuario = createComparable("usuario", UUID.class);

    public QArquivo(String variable) {
        this(Arquivo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArquivo(Path<? extends Arquivo> path) {
        // Inits are derived for this path's position from INITS, so a deeply nested path may start
        // without its content path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArquivo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArquivo(PathMetadata metadata, PathInits inits) {
        this(Arquivo.class, metadata, inits);
    }

    public QArquivo(Class<? extends Arquivo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.content = inits.isInitialized("content") ? new QArquivoContent(forProperty("content"), inits.get("content")) : null;
    }

    /**
     * Builds the path with default inits on first call and keeps it in the field for later calls.
     */
    public QArquivoContent content() {
        if (content == null) {
            content = new QArquivoContent(forProperty("content"));
        }
        return content;
    }

}
