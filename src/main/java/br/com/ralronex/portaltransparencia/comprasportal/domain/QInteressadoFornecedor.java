/*
 * Describes InteressadoFornecedor as a Querydsl entity path made only of flat properties: one Long
 * id and several String paths, with no links to other entity paths. For that reason it needs no
 * PathInits, and its three constructors pass straight to EntityPathBase. An instance can be made
 * by alias name, by copying an existing path's type and metadata, or from metadata alone when used
 * as a nested path, as QInteressadoEdital does.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInteressadoFornecedor is a Querydsl query type for InteressadoFornecedor
 */
public class QInteressadoFornecedor extends EntityPathBase<InteressadoFornecedor> {

    private static final long serialVersionUID = -1859882553L;

    /**
     * Default root alias interessadoFornecedor for use in queries.
     */
    public static final QInteressadoFornecedor interessadoFornecedor = new QInteressadoFornecedor("interessadoFornecedor");

    public final StringPath cpfCnpj = createString("cpfCnpj");

    public final StringPath email = createString("email");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath nome = createString("nome");

    public final StringPath tipoPessoa = createString("tipoPessoa");

    public final StringPath usuario = createString("usuario");

    public QInteressadoFornecedor(String variable) {
        super(InteressadoFornecedor.class, PathMetadataFactory.forVariable(variable));
    }

    public QInteressadoFornecedor(Path<? extends InteressadoFornecedor> path) {
        super(path.getType(), path.getMetadata());
    }

    public QInteressadoFornecedor(PathMetadata metadata) {
        super(InteressadoFornecedor.class, metadata);
    }

}
