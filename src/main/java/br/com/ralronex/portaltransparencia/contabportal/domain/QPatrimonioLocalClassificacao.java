/*
 * Turns the PatrimonioLocalClassificacao entity into typed Querydsl paths, so queries and
 * predicates name its properties through fields instead of strings. Plain properties are final
 * paths built once per instance. The embedded key and the related centroCusto are nested path
 * objects. The five-argument constructor, which every other constructor reaches, builds them
 * eagerly when the PathInits allow it; otherwise id() and centroCusto() create them on first call.
 * The string given to each create call must match the entity's property name, because it becomes
 * that segment of the query path.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPatrimonioLocalClassificacao is a Querydsl query type for
 * PatrimonioLocalClassificacao
 */
public class QPatrimonioLocalClassificacao extends EntityPathBase<PatrimonioLocalClassificacao> {

	private static final long serialVersionUID = -2050760541L;

	/**
	 * DIRECT2 makes a root instance build its nested paths during construction, so callers can
	 * read them without the lazy accessors.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared default instance whose variable name becomes the query alias. A query that needs this
	 * entity twice, such as a self-join, must create a second instance with a different variable.
	 */
	public static final QPatrimonioLocalClassificacao patrimonioLocalClassificacao = new QPatrimonioLocalClassificacao(
			"patrimonioLocalClassificacao");

	public final StringPath ativo = createString("ativo");

	/**
	 * Can still be null after construction; read it through centroCusto(), which creates it when
	 * missing.
	 */
	protected QCentroCusto centroCusto;

	public final StringPath centroCustoNome = createString("centroCustoNome");

	public final NumberPath<Long> codigoSintetico = createNumber("codigoSintetico", Long.class);

	public final StringPath descricao = createString("descricao");

	/**
	 * Same rule as centroCusto: it can be null until id() is called.
	 */
	protected QPatrimonioLocalClassificacaoPK id;

	public final NumberPath<Long> nivel = createNumber("nivel", Long.class);

	public final NumberPath<Long> responsavel = createNumber("responsavel", Long.class);

	public final StringPath responsavelNome = createString("responsavelNome");

	public QPatrimonioLocalClassificacao(String variable) {
		this(PatrimonioLocalClassificacao.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPatrimonioLocalClassificacao(Path<? extends PatrimonioLocalClassificacao> path) {
		// A path nested under another gets its settings from PathInits.getFor rather than straight
		// from INITS, so the nested fields may stay null here.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPatrimonioLocalClassificacao(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPatrimonioLocalClassificacao(PathMetadata metadata, PathInits inits) {
		this(PatrimonioLocalClassificacao.class, metadata, inits);
	}

	public QPatrimonioLocalClassificacao(Class<? extends PatrimonioLocalClassificacao> type, PathMetadata metadata,
			PathInits inits) {
		super(type, metadata, inits);
		// centroCusto receives inits.get so its own nested paths follow the same settings one
		// level deeper. The key path takes no inits argument.
		this.centroCusto = inits.isInitialized("centroCusto") ? new QCentroCusto(forProperty("centroCusto"),
				inits.get("centroCusto")) : null;
		this.id = inits.isInitialized("id") ? new QPatrimonioLocalClassificacaoPK(forProperty("id")) : null;
	}

	/**
	 * Returns the eagerly built path when there is one. Otherwise it builds one without inits,
	 * which leaves that path's nested paths to their own accessors.
	 */
	public QCentroCusto centroCusto() {
		if (centroCusto == null) {
			centroCusto = new QCentroCusto(forProperty("centroCusto"));
		}
		return centroCusto;
	}

	public QPatrimonioLocalClassificacaoPK id() {
		if (id == null) {
			id = new QPatrimonioLocalClassificacaoPK(forProperty("id"));
		}
		return id;
	}

}
