/*
 * Describes the Rota entity for Querydsl as a flat path with three leaf properties, descricao, id
 * and rota, and no nested paths. It therefore needs no PathInits, and each constructor goes
 * straight to the superclass.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRota is a Querydsl query type for Rota
 */
public class QRota extends EntityPathBase<Rota> {

    private static final long serialVersionUID = -9907936L;

    /**
     * Named rota1 because a field named rota already holds the string property, and Java allows
     * only one field per name in a class.
     */
    public static final QRota rota1 = new QRota("rota1");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath rota = createString("rota");

    public QRota(String variable) {
        super(Rota.class, PathMetadataFactory.forVariable(variable));
    }

    public QRota(Path<? extends Rota> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRota(PathMetadata metadata) {
        super(Rota.class, metadata);
    }

}
