/*
 * Describes the PerguntaFrequente entity for Querydsl, with leaf paths ativo, pergunta and
 * resposta and a composite key path that in turn holds an entity path for entidade. All its
 * constructors end in the three-argument one, which hands the nested inits for "id" down to
 * QPerguntaFrequentePK. That lets the key's own entidade path be built at once too, and id()
 * covers the case where the key was not built.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPerguntaFrequente is a Querydsl query type for PerguntaFrequente
 */
public class QPerguntaFrequente extends EntityPathBase<PerguntaFrequente> {

    private static final long serialVersionUID = -2007823215L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPerguntaFrequente perguntaFrequente = new QPerguntaFrequente("perguntaFrequente");

    public final BooleanPath ativo = createBoolean("ativo");

    protected QPerguntaFrequentePK id;

    public final StringPath pergunta = createString("pergunta");

    public final StringPath resposta = createString("resposta");

    public QPerguntaFrequente(String variable) {
        this(PerguntaFrequente.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPerguntaFrequente(Path<? extends PerguntaFrequente> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPerguntaFrequente(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPerguntaFrequente(PathMetadata metadata, PathInits inits) {
        this(PerguntaFrequente.class, metadata, inits);
    }

    public QPerguntaFrequente(Class<? extends PerguntaFrequente> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("id") lets the key constructor decide whether to build entidade, so
        // the depth chosen here carries through to perguntaFrequente.id().entidade().
        this.id = inits.isInitialized("id") ? new QPerguntaFrequentePK(forProperty("id"), inits.get("id")) : null;
    }

    public QPerguntaFrequentePK id() {
        if (id == null) {
            // The lazy path uses the metadata-only constructor, so here the key's entidade path
            // depends on PathInits.getFor rather than on this object's inits.
            id = new QPerguntaFrequentePK(forProperty("id"));
        }
        return id;
    }

}
