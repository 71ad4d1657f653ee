/*
 * Querydsl path type for TipoLicitacao with one typed path per persistent field, used to filter or
 * sort tender types, for example tipoLicitacao.descricao.containsIgnoreCase(text). All properties
 * are simple value paths, so there is no PathInits handling and the constructors pass directly to
 * EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTipoLicitacao is a Querydsl query type for TipoLicitacao
 */
public class QTipoLicitacao extends EntityPathBase<TipoLicitacao> {

    private static final long serialVersionUID = 967594700L;

    public static final QTipoLicitacao tipoLicitacao = new QTipoLicitacao("tipoLicitacao");

    public final StringPath codigoTCE = createString("codigoTCE");

    public final StringPath descricao = createString("descricao");

    /**
     * The path is named after the entity's Java field id, not its TipoLicitacao column, because
     * Querydsl paths address properties.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath modelodocumento = createString("modelodocumento");

    public final NumberPath<Long> ultimalicitacao = createNumber("ultimalicitacao", Long.class);

    public final NumberPath<Long> ultimonumerolicitacao = createNumber("ultimonumerolicitacao", Long.class);

    public QTipoLicitacao(String variable) {
        super(TipoLicitacao.class, PathMetadataFactory.forVariable(variable));
    }

    public QTipoLicitacao(Path<? extends TipoLicitacao> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTipoLicitacao(PathMetadata metadata) {
        super(TipoLicitacao.class, metadata);
    }

}
