/*
 * Querydsl path model of ModeloDespesa with flat properties only: strings descricao and mascara,
 * and Long paths id, quantidadeNiveis and tamanho. No property leads to another query type, so no
 * PathInits are involved and every constructor passes straight to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModeloDespesa is a Querydsl query type for ModeloDespesa
 */
public class QModeloDespesa extends EntityPathBase<ModeloDespesa> {

    private static final long serialVersionUID = -942519912L;

    /**
     * Default root instance with alias "modeloDespesa".
     */
    public static final QModeloDespesa modeloDespesa = new QModeloDespesa("modeloDespesa");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath mascara = createString("mascara");

    /**
     * Long number paths support arithmetic and comparisons such as goe or between in predicates.
     */
    public final NumberPath<Long> quantidadeNiveis = createNumber("quantidadeNiveis", Long.class);

    public final NumberPath<Long> tamanho = createNumber("tamanho", Long.class);

    public QModeloDespesa(String variable) {
        super(ModeloDespesa.class, PathMetadataFactory.forVariable(variable));
    }

    public QModeloDespesa(Path<? extends ModeloDespesa> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModeloDespesa(PathMetadata metadata) {
        super(ModeloDespesa.class, metadata);
    }

}
