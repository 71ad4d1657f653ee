/*
 * Describes the PerguntaFrequentePK key as a bean path with a numeric id and an entidade property
 * that is itself a QEntidade entity path from the contabportal package. Like the entity classes,
 * it routes every constructor to the three-argument one. That constructor builds entidade at once
 * only when the inits mark it and otherwise leaves it for entidade() to create on first call.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.portaltransparencia.contabportal.domain.QEntidade;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QPerguntaFrequentePK is a Querydsl query type for PerguntaFrequentePK
 */
public class QPerguntaFrequentePK extends BeanPath<PerguntaFrequentePK> {

    private static final long serialVersionUID = -1077791156L;

    /**
     * Used when this key is queried as a root, for example through perguntaFrequentePK, so that
     * entidade is built at once.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPerguntaFrequentePK perguntaFrequentePK = new QPerguntaFrequentePK("perguntaFrequentePK");

    /**
     * Stays null when the inits leave it out, so read it through entidade() to avoid a null path.
     */
    protected QEntidade entidade;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QPerguntaFrequentePK(String variable) {
        this(PerguntaFrequentePK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPerguntaFrequentePK(Path<? extends PerguntaFrequentePK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPerguntaFrequentePK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPerguntaFrequentePK(PathMetadata metadata, PathInits inits) {
        this(PerguntaFrequentePK.class, metadata, inits);
    }

    public QPerguntaFrequentePK(Class<? extends PerguntaFrequentePK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The QEntidade is created from forProperty alone, so its own nested paths follow whatever
        // QEntidade's single-argument constructor does.
        this.entidade = inits.isInitialized("entidade") ? new QEntidade(forProperty("entidade")) : null;
    }

    public QEntidade entidade() {
        if (entidade == null) {
            entidade = new QEntidade(forProperty("entidade"));
        }
        return entidade;
    }

}
