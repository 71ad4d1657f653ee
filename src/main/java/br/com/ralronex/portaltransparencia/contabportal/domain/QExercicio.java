/*
 * Querydsl query type for Exercicio, combining leaf paths (two booleans, two Longs) with two
 * nested paths: the composite key id and modeloDespesa. Which nested paths exist after
 * construction depends on the PathInits passed down; any left null are created on first use by the
 * id() and modeloDespesa() accessors, which callers should use instead of the protected fields.
 * The key path in turn reaches QEntidade through QExercicioPK.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

public class QExercicio extends EntityPathBase<Exercicio> {

	private static final long serialVersionUID = -2027051188L;

	/**
	 * Default inits, used directly by the String constructor and handed to PathInits.getFor by the
	 * Path and metadata constructors.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QExercicio exercicio = new QExercicio("exercicio");

	public final BooleanPath aberto = createBoolean("aberto");

	public final NumberPath<Long> anoBasePPA = createNumber("anoBasePPA", Long.class);

	public final BooleanPath fechado = createBoolean("fechado");

	/**
	 * May be null after construction; read it through id().
	 */
	protected QExercicioPK id;

	public final NumberPath<Long> idOrganograma = createNumber("idOrganograma", Long.class);

	protected QModeloDespesa modeloDespesa;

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
		// The key path receives the child inits for "id", so eager creation narrows as paths nest;
		// modeloDespesa is given no inits and uses its own defaults.
		this.id = inits.isInitialized("id") ? new QExercicioPK(forProperty("id"), inits.get("id")) : null;
		this.modeloDespesa = inits.isInitialized("modeloDespesa") ? new QModeloDespesa(forProperty("modeloDespesa"))
				: null;
	}

	/**
	 * Creates the key path under property "id" if the constructor skipped it, then caches it so
	 * later calls return the same instance.
	 */
	public QExercicioPK id() {
		if (id == null) {
			id = new QExercicioPK(forProperty("id"));
		}
		return id;
	}

	public QModeloDespesa modeloDespesa() {
		if (modeloDespesa == null) {
			modeloDespesa = new QModeloDespesa(forProperty("modeloDespesa"));
		}
		return modeloDespesa;
	}

}
