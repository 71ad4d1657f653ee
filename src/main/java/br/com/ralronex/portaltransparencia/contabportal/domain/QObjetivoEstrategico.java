/*
 * Describes ObjetivoEstrategico as a Querydsl entity path, so queries refer to its properties
 * through typed fields instead of strings. Scalar properties are created once in field
 * initialisers. The composite key is a nested QObjetivoEstrategicoPK: the main constructor builds
 * it only when the PathInits include "id", and id() builds it on first use otherwise. Every other
 * constructor funnels into that main one.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QObjetivoEstrategico is a Querydsl query type for ObjetivoEstrategico
 */
public class QObjetivoEstrategico extends EntityPathBase<ObjetivoEstrategico> {

    private static final long serialVersionUID = 1268377185L;

    /**
     * DIRECT2 makes a root path create its direct nested paths and their own direct children, so
     * id is already set on the shared instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path. Its variable name is also the alias the query gives the entity, so a
     * self-join needs a second instance with another name.
     */
    public static final QObjetivoEstrategico objetivoEstrategico = new QObjetivoEstrategico("objetivoEstrategico");

    public final StringPath codigo = createString("codigo");

    public final StringPath descricao = createString("descricao");

    /**
     * Can be null when this path sits deep inside another path and the inits leave "id" out, so
     * read it through id() rather than the field.
     */
    protected QObjetivoEstrategicoPK id;

    public final NumberPath<Long> modeloDespesa = createNumber("modeloDespesa", Long.class);

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

    public final StringPath tipo = createString("tipo");

    public QObjetivoEstrategico(String variable) {
        this(ObjetivoEstrategico.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QObjetivoEstrategico(Path<? extends ObjetivoEstrategico> path) {
        // Reuses the other path's type and metadata, so a subtype or another alias of the entity
        // gets the same property paths.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QObjetivoEstrategico(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QObjetivoEstrategico(PathMetadata metadata, PathInits inits) {
        this(ObjetivoEstrategico.class, metadata, inits);
    }

    public QObjetivoEstrategico(Class<? extends ObjetivoEstrategico> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The key path gets no inits of its own because QObjetivoEstrategicoPK holds only number
        // paths and has nothing nested to set up.
        this.id = inits.isInitialized("id") ? new QObjetivoEstrategicoPK(forProperty("id")) : null;
    }

    public QObjetivoEstrategicoPK id() {
        if (id == null) {
            id = new QObjetivoEstrategicoPK(forProperty("id"));
        }
        return id;
    }

}
