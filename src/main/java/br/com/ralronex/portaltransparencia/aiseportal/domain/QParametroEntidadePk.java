/*
 * Querydsl bean path for the embeddable ParametroEntidadePk, exposing entidade, modulo and
 * parametro as typed paths. It is reached through QParametroEntidade.id() for key conditions, or
 * used on its own through the static instance or a constructor.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

@SuppressWarnings("all")
public class QParametroEntidadePk extends BeanPath<ParametroEntidadePk> {

    private static final long serialVersionUID = 1763589906L;

    public static final QParametroEntidadePk parametroEntidadePk = new QParametroEntidadePk("parametroEntidadePk");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final StringPath modulo = createString("modulo");

    public final StringPath parametro = createString("parametro");

    public QParametroEntidadePk(String variable) {
        super(ParametroEntidadePk.class, PathMetadataFactory.forVariable(variable));
    }

    public QParametroEntidadePk(Path<? extends ParametroEntidadePk> path) {
        // Reuses the parent path's type and metadata, so property paths built here resolve under
        // it, e.g. id.entidade.
        super(path.getType(), path.getMetadata());
    }

    public QParametroEntidadePk(PathMetadata metadata) {
        super(ParametroEntidadePk.class, metadata);
    }

}
