/*
 * Typed Querydsl paths for the composite key PatrimonioLocalNiveisModClafPK: two numeric parts and
 * a nested QEntidade. It extends BeanPath, so it lives under a parent's id property. Unlike
 * simpler keys, it takes PathInits, because its entidade path can be built eagerly in the
 * five-argument constructor or lazily through entidade().
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QPatrimonioLocalNiveisModClafPK is a Querydsl query type for
 * PatrimonioLocalNiveisModClafPK
 */
public class QPatrimonioLocalNiveisModClafPK extends BeanPath<PatrimonioLocalNiveisModClafPK> {

	private static final long serialVersionUID = 820391771L;

	/**
	 * Used only when this key is created as a root variable; under a parent, the settings come
	 * from the parent or from PathInits.getFor.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QPatrimonioLocalNiveisModClafPK patrimonioLocalNiveisModClafPK = new QPatrimonioLocalNiveisModClafPK(
			"patrimonioLocalNiveisModClafPK");

	/**
	 * Null until built, either by the constructor when the inits include it or by entidade().
	 */
	protected QEntidade entidade;

	public final NumberPath<Long> modelo = createNumber("modelo", Long.class);

	public final NumberPath<Long> nivel = createNumber("nivel", Long.class);

	public QPatrimonioLocalNiveisModClafPK(String variable) {
		this(PatrimonioLocalNiveisModClafPK.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPatrimonioLocalNiveisModClafPK(Path<? extends PatrimonioLocalNiveisModClafPK> path) {
		// The metadata passes through unchanged, so the key keeps its parent property as its query
		// prefix.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPatrimonioLocalNiveisModClafPK(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPatrimonioLocalNiveisModClafPK(PathMetadata metadata, PathInits inits) {
		this(PatrimonioLocalNiveisModClafPK.class, metadata, inits);
	}

	public QPatrimonioLocalNiveisModClafPK(Class<? extends PatrimonioLocalNiveisModClafPK> type, PathMetadata metadata,
			PathInits inits) {
		super(type, metadata, inits);
		// QEntidade gets no inits argument here, so only its own constructor decides what it
		// builds.
		this.entidade = inits.isInitialized("entidade") ? new QEntidade(forProperty("entidade")) : null;
	}

	/**
	 * Creates the path on first call and then returns the same object on every later call.
	 */
	public QEntidade entidade() {
		if (entidade == null) {
			entidade = new QEntidade(forProperty("entidade"));
		}
		return entidade;
	}

}
