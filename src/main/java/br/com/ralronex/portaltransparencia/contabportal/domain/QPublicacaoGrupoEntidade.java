/*
 * Typed Querydsl paths for PublicacaoGrupoEntidade: two string flags and an embedded key linking a
 * group to an entity. The key path holds nested entidade and grupo paths. The five-argument
 * constructor passes inits down so those can be built eagerly; otherwise id() creates the key on
 * first call. All constructors end in that one.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPublicacaoGrupoEntidade is a Querydsl query type for
 * PublicacaoGrupoEntidade
 */
public class QPublicacaoGrupoEntidade extends EntityPathBase<PublicacaoGrupoEntidade> {

	private static final long serialVersionUID = 1848059765L;

	/**
	 * DIRECT2 lets a root instance build the key and, through the inits passed to it, the key's
	 * entidade and grupo paths.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QPublicacaoGrupoEntidade publicacaoGrupoEntidade = new QPublicacaoGrupoEntidade(
			"publicacaoGrupoEntidade");

	/**
	 * May be null on nested instances; read it through id().
	 */
	protected QPublicacaoGrupoEntidadePK id;

	public final StringPath mostraAcessoRapido = createString("mostraAcessoRapido");

	public final StringPath mostraWeb = createString("mostraWeb");

	public QPublicacaoGrupoEntidade(String variable) {
		this(PublicacaoGrupoEntidade.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPublicacaoGrupoEntidade(Path<? extends PublicacaoGrupoEntidade> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPublicacaoGrupoEntidade(PathMetadata metadata) {
		// PathInits.getFor narrows INITS when the metadata is not a root, so id may then be left
		// to the accessor.
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPublicacaoGrupoEntidade(PathMetadata metadata, PathInits inits) {
		this(PublicacaoGrupoEntidade.class, metadata, inits);
	}

	public QPublicacaoGrupoEntidade(Class<? extends PublicacaoGrupoEntidade> type, PathMetadata metadata,
			PathInits inits) {
		super(type, metadata, inits);
		// inits.get("id") decides whether the key builds its own entidade and grupo paths now or
		// leaves them to their accessors.
		this.id = inits.isInitialized("id") ? new QPublicacaoGrupoEntidadePK(forProperty("id"), inits.get("id"))
				: null;
	}

	/**
	 * The key built here gets no inits, so its entidade and grupo are created only when their
	 * accessors are called.
	 */
	public QPublicacaoGrupoEntidadePK id() {
		if (id == null) {
			id = new QPublicacaoGrupoEntidadePK(forProperty("id"));
		}
		return id;
	}

}
