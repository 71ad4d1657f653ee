/*
 * Maps PublicacaoGrupo to typed Querydsl paths for a numeric id and three string properties. It
 * has no nested paths, so no PathInits are involved. Each constructor calls the superclass
 * directly, and every field is ready once construction ends.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPublicacaoGrupo is a Querydsl query type for PublicacaoGrupo
 */
public class QPublicacaoGrupo extends EntityPathBase<PublicacaoGrupo> {

	private static final long serialVersionUID = -598497095L;

	/**
	 * Default alias; also the kind of object QPublicacaoGrupoEntidadePK creates for its grupo
	 * property.
	 */
	public static final QPublicacaoGrupo publicacaoGrupo = new QPublicacaoGrupo("publicacaoGrupo");

	public final StringPath descricao = createString("descricao");

	/**
	 * Both flag properties are string paths, so predicates must compare them with the exact stored
	 * text.
	 */
	public final StringPath filtrarPorExercicio = createString("filtrarPorExercicio");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath mostraWeb = createString("mostraWeb");

	public QPublicacaoGrupo(String variable) {
		super(PublicacaoGrupo.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Keeps the given metadata, which lets this type serve as a nested path under a parent such as
	 * a key's grupo property.
	 */
	public QPublicacaoGrupo(Path<? extends PublicacaoGrupo> path) {
		super(path.getType(), path.getMetadata());
	}

	public QPublicacaoGrupo(PathMetadata metadata) {
		super(PublicacaoGrupo.class, metadata);
	}

}
