/*
 * Querydsl path model of LinkUtil with only flat properties: a boolean ativo, strings descricao
 * and link, and Long paths entidade, id and idTipo. None of them points at another query type, so
 * the class needs no PathInits and every path is created when the object is constructed.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLinkUtil is a Querydsl query type for LinkUtil
 */
public class QLinkUtil extends EntityPathBase<LinkUtil> {

    private static final long serialVersionUID = 1843466419L;

    /**
     * Default root instance with alias "linkUtil".
     */
    public static final QLinkUtil linkUtil = new QLinkUtil("linkUtil");

    public final BooleanPath ativo = createBoolean("ativo");

    public final StringPath descricao = createString("descricao");

    /**
     * entidade and idTipo are plain Long paths, not joins, so filtering on them compares numbers
     * rather than navigating to another query type.
     */
    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idTipo = createNumber("idTipo", Long.class);

    public final StringPath link = createString("link");

    public QLinkUtil(String variable) {
        super(LinkUtil.class, PathMetadataFactory.forVariable(variable));
    }

    public QLinkUtil(Path<? extends LinkUtil> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLinkUtil(PathMetadata metadata) {
        super(LinkUtil.class, metadata);
    }

}
