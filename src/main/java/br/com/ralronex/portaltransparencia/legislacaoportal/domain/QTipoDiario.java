/*
 * Querydsl path model for TipoDiario that exposes typed paths for its id and descricao, so queries
 * can refer to those properties with type checks. The static tipoDiario instance is the default
 * alias; the constructors build a root variable, reuse an existing path's type and metadata, or
 * attach to metadata that is passed in.
 */
package br.com.ralronex.portaltransparencia.legislacaoportal.domain;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QTipoDiario extends EntityPathBase<TipoDiario> {

	private static final long serialVersionUID = -2117815048L;

	public static final QTipoDiario tipoDiario = new QTipoDiario("tipoDiario");

	public final StringPath descricao = createString("descricao");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public QTipoDiario(String variable) {
		super(TipoDiario.class, forVariable(variable));
	}

	public QTipoDiario(Path<? extends TipoDiario> path) {
		super(path.getType(), path.getMetadata());
	}

	public QTipoDiario(PathMetadata metadata) {
		super(TipoDiario.class, metadata);
	}

}
