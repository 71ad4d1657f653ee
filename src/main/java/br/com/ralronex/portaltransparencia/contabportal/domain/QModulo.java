/*
 * Querydsl path model of Modulo, made of flat string paths plus one BigDecimal path. It has no
 * nested query types, so no PathInits are needed and each constructor passes its type and metadata
 * to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QModulo is a Querydsl query type for Modulo
 */
public class QModulo extends EntityPathBase<Modulo> {

    private static final long serialVersionUID = 1483844045L;

    /**
     * Default root instance with alias "modulo".
     */
    public static final QModulo modulo = new QModulo("modulo");

    public final StringPath baseDados = createString("baseDados");

    public final StringPath blockUpdate = createString("blockUpdate");

    public final StringPath blockUpdateKey = createString("blockUpdateKey");

    public final StringPath descricao = createString("descricao");

    /**
     * Typed as BigDecimal, so comparisons on it take BigDecimal or numeric expressions.
     */
    public final NumberPath<java.math.BigDecimal> diasSemUtilizacao = createNumber("diasSemUtilizacao", java.math.BigDecimal.class);

    /**
     * The identifier is a string path here, so predicates on it use string operations.
     */
    public final StringPath id = createString("id");

    /**
     * The field path is the StringPath for the property "path". It is separate from the
     * constructor parameter path, which is a Querydsl Path.
     */
    public final StringPath path = createString("path");

    public final StringPath versaoBase = createString("versaoBase");

    public final StringPath versaoBaseAux = createString("versaoBaseAux");

    public QModulo(String variable) {
        super(Modulo.class, PathMetadataFactory.forVariable(variable));
    }

    public QModulo(Path<? extends Modulo> path) {
        super(path.getType(), path.getMetadata());
    }

    public QModulo(PathMetadata metadata) {
        super(Modulo.class, metadata);
    }

}
