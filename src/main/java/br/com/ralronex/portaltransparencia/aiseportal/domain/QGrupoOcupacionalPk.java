package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QGrupoOcupacionalPk is a Querydsl query type for GrupoOcupacionalPk
 */
@Generated("com.querydsl.codegen.EmbeddableSerializer")
public class QGrupoOcupacionalPk extends BeanPath<GrupoOcupacionalPk> {

    private static final long serialVersionUID = 929875506L;

    public static final QGrupoOcupacionalPk grupoOcupacionalPk = new QGrupoOcupacionalPk("grupoOcupacionalPk");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final StringPath grupoOcupacional = createString("grupoOcupacional");

    public final StringPath quadroSalarial = createString("quadroSalarial");

    public QGrupoOcupacionalPk(String variable) {
        super(GrupoOcupacionalPk.class, PathMetadataFactory.forVariable(variable));
    }

    public QGrupoOcupacionalPk(Path<? extends GrupoOcupacionalPk> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGrupoOcupacionalPk(PathMetadata metadata) {
        super(GrupoOcupacionalPk.class, metadata);
    }

}
