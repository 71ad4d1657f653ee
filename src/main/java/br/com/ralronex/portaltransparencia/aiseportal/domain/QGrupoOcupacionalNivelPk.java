package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QGrupoOcupacionalNivelPk is a Querydsl query type for GrupoOcupacionalNivelPk
 */
@Generated("com.querydsl.codegen.EmbeddableSerializer")
public class QGrupoOcupacionalNivelPk extends BeanPath<GrupoOcupacionalNivelPk> {

    private static final long serialVersionUID = 1516863430L;

    public static final QGrupoOcupacionalNivelPk grupoOcupacionalNivelPk = new QGrupoOcupacionalNivelPk("grupoOcupacionalNivelPk");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final StringPath grupoOcupacional = createString("grupoOcupacional");

    public final StringPath nivel = createString("nivel");

    public final StringPath quadroSalarial = createString("quadroSalarial");

    public QGrupoOcupacionalNivelPk(String variable) {
        super(GrupoOcupacionalNivelPk.class, PathMetadataFactory.forVariable(variable));
    }

    public QGrupoOcupacionalNivelPk(Path<? extends GrupoOcupacionalNivelPk> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGrupoOcupacionalNivelPk(PathMetadata metadata) {
        super(GrupoOcupacionalNivelPk.class, metadata);
    }

}
