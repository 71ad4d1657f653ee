/*
 * Composite key query type for FichaEmpenho, combining a LocalDate data path with a nested path to
 * Empenho. Built as a BeanPath, it is normally reached as fichaEmpenho.id() rather than used as a
 * root. Whether empenho is created in the constructor depends on the PathInits handed down;
 * otherwise empenho() makes and caches it. Filtering by Empenho and date thus reads as
 * fichaEmpenho.id().empenho() followed by a QEmpenho path.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QFichaEmpenhoPK is a Querydsl query type for FichaEmpenhoPK
 */
public class QFichaEmpenhoPK extends BeanPath<FichaEmpenhoPK> {

	private static final long serialVersionUID = 602185617L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QFichaEmpenhoPK fichaEmpenhoPK = new QFichaEmpenhoPK("fichaEmpenhoPK");

	/**
	 * Date path; supports before, after and between comparisons with LocalDate values.
	 */
	public final DatePath<java.time.LocalDate> data = createDate("data", java.time.LocalDate.class);

	protected QEmpenho empenho;

	public QFichaEmpenhoPK(String variable) {
		this(FichaEmpenhoPK.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QFichaEmpenhoPK(Path<? extends FichaEmpenhoPK> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QFichaEmpenhoPK(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QFichaEmpenhoPK(PathMetadata metadata, PathInits inits) {
		this(FichaEmpenhoPK.class, metadata, inits);
	}

	public QFichaEmpenhoPK(Class<? extends FichaEmpenhoPK> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// QEmpenho receives the remaining inits under "empenho", which limit how far its own
		// nested paths are built eagerly.
		this.empenho = inits.isInitialized("empenho") ? new QEmpenho(forProperty("empenho"), inits.get("empenho"))
				: null;
	}

	/**
	 * Creates the path under property "empenho" on first call if the constructor left it null;
	 * later calls return the cached instance.
	 */
	public QEmpenho empenho() {
		if (empenho == null) {
			empenho = new QEmpenho(forProperty("empenho"));
		}
		return empenho;
	}

}
