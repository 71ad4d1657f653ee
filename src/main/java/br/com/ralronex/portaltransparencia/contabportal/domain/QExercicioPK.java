/*
 * Query type for the ExercicioPK composite key: a Long exercicio path plus a nested QEntidade
 * path. As a BeanPath it sits under an owner, e.g. QExercicio.exercicio.id().entidade().nome. The
 * entidade path is built in the constructor only when the inits ask for it; otherwise entidade()
 * builds and caches it on first call.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

public class QExercicioPK extends BeanPath<ExercicioPK> {

	private static final long serialVersionUID = 1918963271L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QExercicioPK exercicioPK = new QExercicioPK("exercicioPK");

	protected QEntidade entidade;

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
		// QEntidade holds only leaf paths, so no child inits are passed to it.
		this.entidade = inits.isInitialized("entidade") ? new QEntidade(forProperty("entidade")) : null;
	}

	/**
	 * Returns the nested path, creating it under property "entidade" if the constructor skipped
	 * it; later calls reuse the same instance.
	 */
	public QEntidade entidade() {
		if (entidade == null) {
			entidade = new QEntidade(forProperty("entidade"));
		}
		return entidade;
	}

}
