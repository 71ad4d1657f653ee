/*
 * Typed Querydsl paths for PortalParametroContabil: a descricao and a valor string, keyed by the
 * composite QPortalParametroPK. The key path is built in the five-argument constructor when
 * PathInits permit, or else by id() on first use. All other constructors delegate to that one.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPortalParametroContabil is a Querydsl query type for
 * PortalParametroContabil
 */
public class QPortalParametroContabil extends EntityPathBase<PortalParametroContabil> {

	private static final long serialVersionUID = -82674164L;

	/**
	 * DIRECT2 builds the key path when the instance is a root variable.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Default alias for queries on this entity.
	 */
	public static final QPortalParametroContabil portalParametroContabil = new QPortalParametroContabil(
			"portalParametroContabil");

	public final StringPath descricao = createString("descricao");

	/**
	 * Null when the instance was created under another path and the inits left it out; use id().
	 */
	protected QPortalParametroPK id;

	/**
	 * valor is a string path, so numeric comparisons on parameter values would need a cast in the
	 * query.
	 */
	public final StringPath valor = createString("valor");

	public QPortalParametroContabil(String variable) {
		this(PortalParametroContabil.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPortalParametroContabil(Path<? extends PortalParametroContabil> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPortalParametroContabil(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPortalParametroContabil(PathMetadata metadata, PathInits inits) {
		this(PortalParametroContabil.class, metadata, inits);
	}

	public QPortalParametroContabil(Class<? extends PortalParametroContabil> type, PathMetadata metadata,
			PathInits inits) {
		super(type, metadata, inits);
		// QPortalParametroPK has no nested paths, so it is built without inits.
		this.id = inits.isInitialized("id") ? new QPortalParametroPK(forProperty("id")) : null;
	}

	/**
	 * Creates the key path once and caches it in the field.
	 */
	public QPortalParametroPK id() {
		if (id == null) {
			id = new QPortalParametroPK(forProperty("id"));
		}
		return id;
	}

}
