/*
 * Query type for the EmpenhoPK composite key, built on BeanPath so it is used under another path
 * rather than as a root. The empenho, entidade, exercicio and unidadeOrcamentaria parts are each
 * exposed as their own path, so a query can match one part without the others.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QEmpenhoPK extends BeanPath<EmpenhoPK> {

	private static final long serialVersionUID = 1087438204L;

	public static final QEmpenhoPK empenhoPK = new QEmpenhoPK("empenhoPK");

	public final NumberPath<Long> empenho = createNumber("empenho", Long.class);

	public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

	public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

	/**
	 * The one text part of the key; the other three are Long number paths.
	 */
	public final StringPath unidadeOrcamentaria = createString("unidadeOrcamentaria");

	public QEmpenhoPK(String variable) {
		super(EmpenhoPK.class, PathMetadataFactory.forVariable(variable));
	}

	public QEmpenhoPK(Path<? extends EmpenhoPK> path) {
		super(path.getType(), path.getMetadata());
	}

	public QEmpenhoPK(PathMetadata metadata) {
		super(EmpenhoPK.class, metadata);
	}

}
