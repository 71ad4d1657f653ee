/*
 * Typed Querydsl paths for the key EmendasLOAPK, made of three numeric parts: entidade, exercicio
 * and id. With no association paths it takes no PathInits, and each constructor hands off directly
 * to BeanPath.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QEmendasLOAPK is a Querydsl query type for EmendasLOAPK
 */
public class QEmendasLOAPK extends BeanPath<EmendasLOAPK> {

    private static final long serialVersionUID = -47136725L;

    /**
     * Standalone instance; within QEmendasLOA the key is reached through id() instead.
     */
    public static final QEmendasLOAPK emendasLOAPK = new QEmendasLOAPK("emendasLOAPK");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Root constructor; the variable becomes the alias in rendered queries.
     */
    public QEmendasLOAPK(String variable) {
        super(EmendasLOAPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QEmendasLOAPK(Path<? extends EmendasLOAPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmendasLOAPK(PathMetadata metadata) {
        super(EmendasLOAPK.class, metadata);
    }

}
