/*
 * Querydsl metamodel used to build type-safe queries over ArquivoContent's binary, id and arquivo
 * properties. Every constructor funnels into the type/metadata/inits one, which decides whether
 * the nested arquivo path is built at once; otherwise arquivo() creates and caches it on first
 * use.
 */
package br.com.ralronex.portaltransparencia.arquivoportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QArquivoContent é uma classe Querydsl para ArquivoContent
 */
@SuppressWarnings("serial")
public class QArquivoContent extends EntityPathBase<ArquivoContent> {

    private static final long serialVersionUID = -2027022651L;

    /**
     * With DIRECT2 as the default, the arquivo path is normally built during construction rather
     * than lazily.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QArquivoContent arquivoContent = new QArquivoContent("arquivoContent");

    public final ArrayPath<byte[], Byte> binary = createArray("binary", byte[].class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    protected QArquivo arquivo;

    public QArquivoContent(String variable) {
        this(ArquivoContent.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QArquivoContent(Path<? extends ArquivoContent> path) {
        // Keeps the given path's type and metadata and narrows the default inits to that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QArquivoContent(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QArquivoContent(PathMetadata metadata, PathInits inits) {
        this(ArquivoContent.class, metadata, inits);
    }

    public QArquivoContent(Class<? extends ArquivoContent> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null when the inits do not mark arquivo, so arquivo() builds it later.
        this.arquivo = inits.isInitialized("arquivo") ? new QArquivo(forProperty("arquivo"), inits.get("arquivo")) : null;
    }

    public QArquivo arquivo() {
        if (arquivo == null) {
            arquivo = new QArquivo(forProperty("arquivo"));
        }
        return arquivo;
    }

}
