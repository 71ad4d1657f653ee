/*
 * Describes the GlossarioPK composite key as a bean path of four leaf properties. One of them is
 * itself named id, so a key column is reached from the entity as glossario.id().id.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QGlossarioPK is a Querydsl query type for GlossarioPK
 */
public class QGlossarioPK extends BeanPath<GlossarioPK> {

    private static final long serialVersionUID = -1030146714L;

    public static final QGlossarioPK glossarioPK = new QGlossarioPK("glossarioPK");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    /**
     * This is not the entity's id path but the numeric property inside the key, one level below
     * QGlossario.id().
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath key = createString("key");

    public final BooleanPath validKey = createBoolean("validKey");

    public QGlossarioPK(String variable) {
        super(GlossarioPK.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Unlike the sibling key types, this accepts only Path<GlossarioPK>, not a path to a subtype.
     */
    public QGlossarioPK(Path<GlossarioPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGlossarioPK(PathMetadata metadata) {
        super(GlossarioPK.class, metadata);
    }

}
