package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

import javax.annotation.Generated;

/**
 * QCargoPk is a Querydsl query type for CargoPk
 */
@Generated("com.querydsl.codegen.EmbeddableSerializer")
public class QCargoPk extends BeanPath<CargoPk> {

    private static final long serialVersionUID = 1301245977L;

    public static final QCargoPk cargoPk = new QCargoPk("cargoPk");

    public final NumberPath<Long> cargo = createNumber("cargo", Long.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public QCargoPk(String variable) {
        super(CargoPk.class, PathMetadataFactory.forVariable(variable));
    }

    public QCargoPk(Path<? extends CargoPk> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCargoPk(PathMetadata metadata) {
        super(CargoPk.class, metadata);
    }

}
