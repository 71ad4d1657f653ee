/*
 * Exposes the columns of EloPortalConfiguracaoAparencia as typed Querydsl paths for predicates and
 * projections. Only scalar fields appear, so construction needs no PathInits and all paths exist
 * as soon as an instance does. The entidade and exercicio paths are plain numbers, so filtering by
 * them compares values directly without a join.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEloPortalConfiguracaoAparencia is a Querydsl query type for EloPortalConfiguracaoAparencia
 */
public class QEloPortalConfiguracaoAparencia extends EntityPathBase<EloPortalConfiguracaoAparencia> {

    private static final long serialVersionUID = -954186394L;

    /**
     * Default root, for use when a query needs only one alias for this entity.
     */
    public static final QEloPortalConfiguracaoAparencia eloPortalConfiguracaoAparencia = new QEloPortalConfiguracaoAparencia("eloPortalConfiguracaoAparencia");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Byte-array path; predicates can test it for null or compare it as a whole.
     */
    public final ArrayPath<byte[], Byte> selo = createArray("selo", byte[].class);

    public final DatePath<java.time.LocalDate> seloDataAvaliacao = createDate("seloDataAvaliacao", java.time.LocalDate.class);

    public final NumberPath<java.math.BigDecimal> seloNotaObtida = createNumber("seloNotaObtida", java.math.BigDecimal.class);

    public final StringPath seloProcessoTCE = createString("seloProcessoTCE");

    /**
     * Root constructor: PathMetadataFactory.forVariable turns the name into the alias used in
     * rendered queries.
     */
    public QEloPortalConfiguracaoAparencia(String variable) {
        super(EloPortalConfiguracaoAparencia.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path of this entity type and keeps its metadata, so the alias stays the
     * same.
     */
    public QEloPortalConfiguracaoAparencia(Path<? extends EloPortalConfiguracaoAparencia> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEloPortalConfiguracaoAparencia(PathMetadata metadata) {
        super(EloPortalConfiguracaoAparencia.class, metadata);
    }

}
