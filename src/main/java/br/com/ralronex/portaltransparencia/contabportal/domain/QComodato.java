/*
 * Describes the Comodato entity to Querydsl as typed property paths, so queries can filter and
 * sort on its dates, text fields and key without spelling property names as strings. Each field is
 * a path rooted at the variable given to whichever constructor built the instance.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

public class QComodato extends EntityPathBase<Comodato> {

	private static final long serialVersionUID = 48623965L;

	/**
	 * Shared default root whose paths render under the alias "comodato", e.g. comodato.dataFim.
	 */
	public static final QComodato comodato = new QComodato("comodato");

	public final DatePath<java.time.LocalDate> dataFim = createDate("dataFim", java.time.LocalDate.class);

	public final DatePath<java.time.LocalDate> dataInicio = createDate("dataInicio", java.time.LocalDate.class);

	public final StringPath descricao = createString("descricao");

	/**
	 * The key is a simple path only, so its inner parts can't be navigated from here; it can only
	 * be compared as a whole.
	 */
	public final SimplePath<ComodatoPK> id = createSimple("id", ComodatoPK.class);

	public final StringPath local = createString("local");

	public QComodato(String variable) {
		super(Comodato.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Takes type and metadata from an existing path, so a subtype of Comodato can be used as the
	 * root.
	 */
	public QComodato(Path<? extends Comodato> path) {
		super(path.getType(), path.getMetadata());
	}

	public QComodato(PathMetadata metadata) {
		super(Comodato.class, metadata);
	}

}
