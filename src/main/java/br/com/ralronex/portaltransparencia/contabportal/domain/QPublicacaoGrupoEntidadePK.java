/*
 * Typed Querydsl paths for the composite key PublicacaoGrupoEntidadePK, made only of two related
 * objects: an entity and a publication group. It extends BeanPath, so it sits under a parent's id
 * property. Each nested path is built in the five-argument constructor when PathInits include it,
 * or on first call to its accessor. Queries reach group properties through grupo(), for example
 * grupo().descricao.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QPublicacaoGrupoEntidadePK is a Querydsl query type for
 * PublicacaoGrupoEntidadePK
 */
public class QPublicacaoGrupoEntidadePK extends BeanPath<PublicacaoGrupoEntidadePK> {

	private static final long serialVersionUID = -2131023824L;

	/**
	 * Used when this key is a root variable; under QPublicacaoGrupoEntidade the parent passes its
	 * own settings.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QPublicacaoGrupoEntidadePK publicacaoGrupoEntidadePK = new QPublicacaoGrupoEntidadePK(
			"publicacaoGrupoEntidadePK");

	/**
	 * Both nested fields can be null after construction; use entidade() and grupo().
	 */
	protected QEntidade entidade;

	protected QPublicacaoGrupo grupo;

	public QPublicacaoGrupoEntidadePK(String variable) {
		this(PublicacaoGrupoEntidadePK.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPublicacaoGrupoEntidadePK(Path<? extends PublicacaoGrupoEntidadePK> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPublicacaoGrupoEntidadePK(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPublicacaoGrupoEntidadePK(PathMetadata metadata, PathInits inits) {
		this(PublicacaoGrupoEntidadePK.class, metadata, inits);
	}

	public QPublicacaoGrupoEntidadePK(Class<? extends PublicacaoGrupoEntidadePK> type, PathMetadata metadata,
			PathInits inits) {
		super(type, metadata, inits);
		// Each nested path is checked separately, so inits may build one and leave the other for
		// its accessor.
		this.entidade = inits.isInitialized("entidade") ? new QEntidade(forProperty("entidade")) : null;
		this.grupo = inits.isInitialized("grupo") ? new QPublicacaoGrupo(forProperty("grupo")) : null;
	}

	/**
	 * Creates the entity path on first call and then reuses it.
	 */
	public QEntidade entidade() {
		if (entidade == null) {
			entidade = new QEntidade(forProperty("entidade"));
		}
		return entidade;
	}

	/**
	 * Builds the group path through the metadata constructor, so it sits under this key's grupo
	 * property rather than the shared publicacaoGrupo alias.
	 */
	public QPublicacaoGrupo grupo() {
		if (grupo == null) {
			grupo = new QPublicacaoGrupo(forProperty("grupo"));
		}
		return grupo;
	}

}
