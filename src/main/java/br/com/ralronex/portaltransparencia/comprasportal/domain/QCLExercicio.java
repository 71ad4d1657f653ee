/*
 * Querydsl path type for CLExercicio, whose id is the embedded ExercicioPK, so queries reach the
 * year and the entity through cLExercicio.id().exercicio and cLExercicio.id().entidade(). The
 * aberto and fechado flags are plain boolean paths. All constructors funnel into the
 * three-argument one, which decides whether the id path is created up front.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QCLExercicio is a Querydsl query type for CLExercicio
 */
public class QCLExercicio extends EntityPathBase<CLExercicio> {

    private static final long serialVersionUID = -1469399655L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCLExercicio cLExercicio = new QCLExercicio("cLExercicio");

    public final BooleanPath aberto = createBoolean("aberto");

    public final BooleanPath fechado = createBoolean("fechado");

    protected QExercicioPK id;

    public QCLExercicio(String variable) {
        this(CLExercicio.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCLExercicio(Path<? extends CLExercicio> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCLExercicio(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCLExercicio(PathMetadata metadata, PathInits inits) {
        this(CLExercicio.class, metadata, inits);
    }

    public QCLExercicio(Class<? extends CLExercicio> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits mark id, it is created now with the nested inits passed on; otherwise
        // id() builds it on first call.
        this.id = inits.isInitialized("id") ? new QExercicioPK(forProperty("id"), inits.get("id")) : null;
    }

    public QExercicioPK id() {
        if (id == null) {
            id = new QExercicioPK(forProperty("id"));
        }
        return id;
    }

}
