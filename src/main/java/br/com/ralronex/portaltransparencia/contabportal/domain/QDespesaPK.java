/*
 * Models the DespesaPK composite key as a Querydsl bean path rather than an entity path, so it is
 * reached as a property under an owning entity instead of queried as a root. Each of its four
 * parts is its own path, so any one key column can be compared alone.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QDespesaPK extends BeanPath<DespesaPK> {

	private static final long serialVersionUID = 511778841L;

	public static final QDespesaPK despesaPK = new QDespesaPK("despesaPK");

	public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

	public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

	public final NumberPath<Long> fonteRecurso = createNumber("fonteRecurso", Long.class);

	/**
	 * The only text part of the key; the other three parts are Long.
	 */
	public final StringPath programatica = createString("programatica");

	public QDespesaPK(String variable) {
		super(DespesaPK.class, PathMetadataFactory.forVariable(variable));
	}

	public QDespesaPK(Path<? extends DespesaPK> path) {
		super(path.getType(), path.getMetadata());
	}

	/**
	 * Used when the key sits under a parent path; the metadata carries that parent and the
	 * property name.
	 */
	public QDespesaPK(PathMetadata metadata) {
		super(DespesaPK.class, metadata);
	}

}
