/*
 * Querydsl path model of GastosPortal, whose identity is a composite key reached through id() as a
 * QGastosPortalPK bean path. The full constructor builds that key path when the init set covers
 * id, which the root INITS does; when it does not, id() creates and caches it. Key parts are
 * therefore queried through the key path, as with gastosPortal.id().exercicio, rather than as
 * top-level properties.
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

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * QGastosPortal is a Querydsl query type for GastosPortal
 */
public class QGastosPortal extends EntityPathBase<GastosPortal> {

    private static final long serialVersionUID = -593768638L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGastosPortal gastosPortal = new QGastosPortal("gastosPortal");

    public final DatePath<LocalDate> dataGasto = createDate("dataGasto", LocalDate.class);

    public final DatePath<LocalDate> dataRequisicao = createDate("dataRequisicao", LocalDate.class);

    /**
     * Composite key path; the individual key columns are defined on QGastosPortalPK.
     */
    protected QGastosPortalPK id;

    public final NumberPath<Long> kmanterior = createNumber("kmanterior", Long.class);

    public final NumberPath<Long> kmatual = createNumber("kmatual", Long.class);

    /**
     * BigDecimal paths keep these decimal values exact in comparisons and aggregates.
     */
    public final NumberPath<BigDecimal> mediaCombustivel = createNumber("mediaCombustivel", BigDecimal.class);

    public final NumberPath<Long> quantidade = createNumber("quantidade", Long.class);

    public final StringPath tipoitemma = createString("tipoitemma");

    public final NumberPath<BigDecimal> valor = createNumber("valor", BigDecimal.class);

    public final NumberPath<BigDecimal> valorTotal = createNumber("valorTotal", BigDecimal.class);

    /**
     * A string alias gives a root variable using DIRECT2, so the id key path exists as soon as the
     * object is built.
     */
    public QGastosPortal(String variable) {
        this(GastosPortal.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGastosPortal(Path<? extends GastosPortal> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGastosPortal(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGastosPortal(PathMetadata metadata, PathInits inits) {
        this(GastosPortal.class, metadata, inits);
    }

    public QGastosPortal(Class<? extends GastosPortal> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QGastosPortalPK is a BeanPath with no links, so it takes the metadata only.
        this.id = inits.isInitialized("id") ? new QGastosPortalPK(forProperty("id")) : null;
    }

    public QGastosPortalPK id() {
        // Fallback when the init set skipped id: the key path is built once from this entity's
        // metadata and reused.
        if (id == null) {
            id = new QGastosPortalPK(forProperty("id"));
        }
        return id;
    }

}
