package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QQuadroSalarialPk is a Querydsl query type for QuadroSalarialPk
 */
@Generated("com.querydsl.codegen.EmbeddableSerializer")
public class QQuadroSalarialPk extends BeanPath<QuadroSalarialPk> {

    private static final long serialVersionUID = 476107298L;

    public static final QQuadroSalarialPk quadroSalarialPk = new QQuadroSalarialPk("quadroSalarialPk");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final StringPath quadroSalarial = createString("quadroSalarial");

    public QQuadroSalarialPk(String variable) {
        super(QuadroSalarialPk.class, PathMetadataFactory.forVariable(variable));
    }

    public QQuadroSalarialPk(Path<? extends QuadroSalarialPk> path) {
        super(path.getType(), path.getMetadata());
    }

    public QQuadroSalarialPk(PathMetadata metadata) {
        super(QuadroSalarialPk.class, metadata);
    }

}
