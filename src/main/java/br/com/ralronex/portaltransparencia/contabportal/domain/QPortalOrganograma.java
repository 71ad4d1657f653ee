/*
 * Maps PortalOrganograma to typed Querydsl paths for its descriptive, file and audit properties,
 * plus a nested QArquivoContab path for the related file record. The id here is a single numeric
 * path rather than an embedded key. arquivo is the only nested object, so it is the only one that
 * depends on PathInits. It is built in the five-argument constructor when allowed and otherwise by
 * arquivo(). The constructors differ only in how they obtain the type, metadata and inits before
 * delegating.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPortalOrganograma is a Querydsl query type for PortalOrganograma
 */
public class QPortalOrganograma extends EntityPathBase<PortalOrganograma> {

	private static final long serialVersionUID = -148905111L;

	/**
	 * DIRECT2 makes a root instance build arquivo during construction.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Default alias; self-joins or subqueries on this entity need another instance with a
	 * different variable.
	 */
	public static final QPortalOrganograma portalOrganograma = new QPortalOrganograma("portalOrganograma");

	/**
	 * Can be null on instances created under another path; arquivo() fills it in.
	 */
	protected QArquivoContab arquivo;

	/**
	 * Both date paths are typed to LocalDate, so comparisons take LocalDate values.
	 */
	public final DatePath<java.time.LocalDate> dataArquivo = createDate("dataArquivo", java.time.LocalDate.class);

	public final DatePath<java.time.LocalDate> dataCadastro = createDate("dataCadastro", java.time.LocalDate.class);

	public final StringPath descricao = createString("descricao");

	public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

	/**
	 * horaCadastro is a string path, so ordering or range checks on it compare text, not times.
	 */
	public final StringPath horaCadastro = createString("horaCadastro");

	/**
	 * Simple numeric identifier, usable directly in predicates without going through a key object.
	 */
	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath link = createString("link");

	public final StringPath nomeArquivo = createString("nomeArquivo");

	public final NumberPath<Long> ordem = createNumber("ordem", Long.class);

	public final StringPath resumo = createString("resumo");

	public final StringPath usuario = createString("usuario");

	public QPortalOrganograma(String variable) {
		this(PortalOrganograma.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPortalOrganograma(Path<? extends PortalOrganograma> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPortalOrganograma(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPortalOrganograma(PathMetadata metadata, PathInits inits) {
		this(PortalOrganograma.class, metadata, inits);
	}

	public QPortalOrganograma(Class<? extends PortalOrganograma> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// inits.get("arquivo") passes the next level of settings to QArquivoContab, so its own
		// nested paths follow this instance's depth.
		this.arquivo = inits.isInitialized("arquivo") ? new QArquivoContab(forProperty("arquivo"),
				inits.get("arquivo")) : null;
	}

	/**
	 * Fallback when construction skipped arquivo; the path it builds gets no inits, so its nested
	 * paths are left to their own accessors.
	 */
	public QArquivoContab arquivo() {
		if (arquivo == null) {
			arquivo = new QArquivoContab(forProperty("arquivo"));
		}
		return arquivo;
	}

}
