/*
 * Supplies typed Querydsl paths for Exercicio: the aberto and fechado flags and an id made of a
 * nested QExercicioPK path. As with the other path types taking PathInits, all constructors end in
 * the three-argument one, which builds id at once only when the inits include it, and id() creates
 * it on first use otherwise.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QExercicio is a Querydsl query type for Exercicio
 */
public class QExercicio extends EntityPathBase<Exercicio> {

    private static final long serialVersionUID = -2116496478L;

    /**
     * DIRECT2 lets the static root build id and its direct children during construction.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExercicio exercicio = new QExercicio("exercicio");

    public final BooleanPath aberto = createBoolean("aberto");

    public final BooleanPath fechado = createBoolean("fechado");

    protected QExercicioPK id;

    public QExercicio(String variable) {
        this(Exercicio.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExercicio(Path<? extends Exercicio> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExercicio(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExercicio(PathMetadata metadata, PathInits inits) {
        this(Exercicio.class, metadata, inits);
    }

    public QExercicio(Class<? extends Exercicio> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The id path's inits come from inits.get("id"), limiting how far its own nested paths go.
        this.id = inits.isInitialized("id") ? new QExercicioPK(forProperty("id"), inits.get("id")) : null;
    }

    public QExercicioPK id() {
        // A path made here uses default inits and is cached in the field for later calls.
        if (id == null) {
            id = new QExercicioPK(forProperty("id"));
        }
        return id;
    }

}
