/*
 * Query type for TipoSituacaoConvenio with no associations, so the three constructors pass
 * straight to EntityPathBase and no path inits are involved.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTipoSituacaoConvenio is a Querydsl query type for TipoSituacaoConvenio
 */
public class QTipoSituacaoConvenio extends EntityPathBase<TipoSituacaoConvenio> {

    private static final long serialVersionUID = 1429788661L;

    /**
     * Default alias "tipoSituacaoConvenio"; create another instance with a distinct variable to
     * reference the entity twice in one query.
     */
    public static final QTipoSituacaoConvenio tipoSituacaoConvenio = new QTipoSituacaoConvenio("tipoSituacaoConvenio");

    /**
     * Numeric path, so it offers comparisons such as eq, gt or between against Long values; id
     * below behaves the same way.
     */
    public final NumberPath<Long> codigoTipoSituacao = createNumber("codigoTipoSituacao", Long.class);

    public final StringPath descricaoTipoSituacao = createString("descricaoTipoSituacao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QTipoSituacaoConvenio(String variable) {
        super(TipoSituacaoConvenio.class, PathMetadataFactory.forVariable(variable));
    }

    public QTipoSituacaoConvenio(Path<? extends TipoSituacaoConvenio> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTipoSituacaoConvenio(PathMetadata metadata) {
        super(TipoSituacaoConvenio.class, metadata);
    }

}
