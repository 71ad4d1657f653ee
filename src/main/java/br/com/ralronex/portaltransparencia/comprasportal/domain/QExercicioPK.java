/*
 * Querydsl path type for the ExercicioPK composite key. It extends BeanPath rather than
 * EntityPathBase because it describes an embedded value, not a query root. It pairs a numeric
 * exercicio path with a nested QCLEntidade path, and QCLExercicio reaches it through its id()
 * accessor.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QExercicioPK is a Querydsl query type for ExercicioPK
 */
public class QExercicioPK extends BeanPath<ExercicioPK> {

    private static final long serialVersionUID = 1861385501L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExercicioPK exercicioPK = new QExercicioPK("exercicioPK");

    protected QCLEntidade entidade;

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public QExercicioPK(String variable) {
        this(ExercicioPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExercicioPK(Path<? extends ExercicioPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExercicioPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExercicioPK(PathMetadata metadata, PathInits inits) {
        this(ExercicioPK.class, metadata, inits);
    }

    public QExercicioPK(Class<? extends ExercicioPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The entidade path gets no inits because QCLEntidade holds only simple value paths. When
        // the inits do not mark it, it is left null for entidade() to build lazily.
        this.entidade = inits.isInitialized("entidade") ? new QCLEntidade(forProperty("entidade")) : null;
    }

    public QCLEntidade entidade() {
        if (entidade == null) {
            entidade = new QCLEntidade(forProperty("entidade"));
        }
        return entidade;
    }

}
