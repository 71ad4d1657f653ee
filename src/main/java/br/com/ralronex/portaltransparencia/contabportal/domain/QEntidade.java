/*
 * Exposes Entidade as typed Querydsl paths for its address, identity and type fields, plus an
 * array path for binary data. Every property is a leaf path, so no nested initialisation is needed
 * and the three constructors only pass class and metadata on to EntityPathBase. QExercicioPK
 * creates an instance of it under its own entidade property.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QEntidade extends EntityPathBase<Entidade> {

	private static final long serialVersionUID = -1453363917L;

	public static final QEntidade entidade = new QEntidade("entidade");

	public final StringPath bairro = createString("bairro");

	/**
	 * Array path over bytes; it offers element access and size, not string or numeric operators.
	 */
	public final ArrayPath<byte[], java.lang.Byte> brasao = createArray("brasao", byte[].class);

	public final StringPath cep = createString("cep");

	public final StringPath cidade = createString("cidade");

	public final StringPath cnpj = createString("cnpj");

	/**
	 * Held as a number path, not a nested entity path, so nothing can be navigated through it.
	 */
	public final NumberPath<Long> entidadePrincipal = createNumber("entidadePrincipal", Long.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath logradouro = createString("logradouro");

	public final StringPath nome = createString("nome");

	public final StringPath telefone = createString("telefone");

	/**
	 * Enum path typed to EntidadeTipo, so comparisons accept only constants of that enum.
	 */
	public final EnumPath<br.com.ralronex.core.enumerable.common.EntidadeTipo> tipo = createEnum("tipo",
			br.com.ralronex.core.enumerable.common.EntidadeTipo.class);

	public final StringPath uf = createString("uf");

	public QEntidade(String variable) {
		super(Entidade.class, PathMetadataFactory.forVariable(variable));
	}

	public QEntidade(Path<? extends Entidade> path) {
		super(path.getType(), path.getMetadata());
	}

	public QEntidade(PathMetadata metadata) {
		super(Entidade.class, metadata);
	}

}
