/*
 * Querydsl path for the embedded composite key of GastosPortal. As a BeanPath rather than an
 * entity path it is normally reached through QGastosPortal.id(), and it only addresses its five
 * Long key parts.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QGastosPortalPK is a Querydsl query type for GastosPortalPK
 */
public class QGastosPortalPK extends BeanPath<GastosPortalPK> {

    private static final long serialVersionUID = 618991805L;

    /**
     * Standalone instance; key fields reached through a QGastosPortal id path carry that entity's
     * alias instead.
     */
    public static final QGastosPortalPK gastosPortalPK = new QGastosPortalPK("gastosPortalPK");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> entidadeBem = createNumber("entidadeBem", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> numero = createNumber("numero", Long.class);

    public final NumberPath<Long> veiculo = createNumber("veiculo", Long.class);

    public QGastosPortalPK(String variable) {
        super(GastosPortalPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QGastosPortalPK(Path<? extends GastosPortalPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGastosPortalPK(PathMetadata metadata) {
        super(GastosPortalPK.class, metadata);
    }

}
