/*
 * Exposes the ContatoResponsavel entity's properties as typed Querydsl paths: text paths for
 * cargo, email and nome, and Long number paths for id, entidade and exercicio. The last two are
 * plain numbers here, not nested entity paths, so nothing can be navigated through them.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QContatoResponsavel extends EntityPathBase<ContatoResponsavel> {

	private static final long serialVersionUID = -1729983859L;

	/**
	 * Default root aliased "contatoResponsavel"; referencing the entity twice in one query needs a
	 * second instance with another variable name.
	 */
	public static final QContatoResponsavel contatoResponsavel = new QContatoResponsavel("contatoResponsavel");

	public final StringPath cargo = createString("cargo");

	public final StringPath email = createString("email");

	public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

	public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath nome = createString("nome");

	/**
	 * Roots a new query variable, e.g. new QContatoResponsavel("c").email renders as c.email.
	 */
	public QContatoResponsavel(String variable) {
		super(ContatoResponsavel.class, PathMetadataFactory.forVariable(variable));
	}

	public QContatoResponsavel(Path<? extends ContatoResponsavel> path) {
		super(path.getType(), path.getMetadata());
	}

	public QContatoResponsavel(PathMetadata metadata) {
		super(ContatoResponsavel.class, metadata);
	}

}
