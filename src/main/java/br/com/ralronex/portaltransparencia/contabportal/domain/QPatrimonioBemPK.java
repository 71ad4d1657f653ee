/*
 * Models the PatrimonioBemPK key as a flat bean path of two Long and two string parts.
 * QPatrimonioImovel uses it as its id, so a filter reads like
 * patrimonioImovel.id().chapa.eq(value).
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPatrimonioBemPK is a Querydsl query type for PatrimonioBemPK
 */
public class QPatrimonioBemPK extends BeanPath<PatrimonioBemPK> {

    private static final long serialVersionUID = -292617706L;

    public static final QPatrimonioBemPK patrimonioBemPK = new QPatrimonioBemPK("patrimonioBemPK");

    /**
     * A plain number path here, whereas QPatrimonioBemArquivoPK models its bem part as a nested
     * entity path.
     */
    public final NumberPath<Long> bem = createNumber("bem", Long.class);

    public final StringPath chapa = createString("chapa");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final StringPath tipo = createString("tipo");

    public QPatrimonioBemPK(String variable) {
        super(PatrimonioBemPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QPatrimonioBemPK(Path<? extends PatrimonioBemPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPatrimonioBemPK(PathMetadata metadata) {
        super(PatrimonioBemPK.class, metadata);
    }

}
