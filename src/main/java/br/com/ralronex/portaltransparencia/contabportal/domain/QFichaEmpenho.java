/*
 * Querydsl query type for FichaEmpenho: eight BigDecimal number paths for amounts, plus the
 * composite key id, which nests further into QEmpenho through QFichaEmpenhoPK. The full
 * constructor decides from the PathInits whether id is built up front, passing the child inits for
 * "id" down so the key can in turn decide on its empenho path; the other constructors only fill in
 * the class, metadata or default inits. Code needing the key should call id(), which creates it on
 * demand.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

public class QFichaEmpenho extends EntityPathBase<FichaEmpenho> {

	private static final long serialVersionUID = 1176044310L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QFichaEmpenho fichaEmpenho = new QFichaEmpenho("fichaEmpenho");

	/**
	 * Protected and possibly null; read it through id().
	 */
	protected QFichaEmpenhoPK id;

	/**
	 * BigDecimal paths allow sums, comparisons and arithmetic in queries without floating-point
	 * rounding.
	 */
	public final NumberPath<java.math.BigDecimal> valor = createNumber("valor", java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorAnulacoes = createNumber("valorAnulacoes",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorEstAnulacoes = createNumber("valorEstAnulacoes",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorEstLiquidacoes = createNumber("valorEstLiquidacoes",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorEstPagamento = createNumber("valorEstPagamento",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorLiquidacoes = createNumber("valorLiquidacoes",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorPagamento = createNumber("valorPagamento",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> valorRetencoes = createNumber("valorRetencoes",
			java.math.BigDecimal.class);

	/**
	 * Root instance built with the default INITS.
	 */
	public QFichaEmpenho(String variable) {
		this(FichaEmpenho.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QFichaEmpenho(Path<? extends FichaEmpenho> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QFichaEmpenho(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QFichaEmpenho(PathMetadata metadata, PathInits inits) {
		this(FichaEmpenho.class, metadata, inits);
	}

	public QFichaEmpenho(Class<? extends FichaEmpenho> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Passing inits.get("id") lets the key's constructor decide about its own nested empenho
		// path.
		this.id = inits.isInitialized("id") ? new QFichaEmpenhoPK(forProperty("id"), inits.get("id")) : null;
	}

	/**
	 * When construction skipped the key, builds it through the metadata constructor, which chooses
	 * its own inits, and caches it in the field.
	 */
	public QFichaEmpenhoPK id() {
		if (id == null) {
			id = new QFichaEmpenhoPK(forProperty("id"));
		}
		return id;
	}

}
