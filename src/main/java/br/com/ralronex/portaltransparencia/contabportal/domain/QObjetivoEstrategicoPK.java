/*
 * Exposes the three Long parts of the ObjetivoEstrategicoPK composite key as number paths under a
 * BeanPath. QObjetivoEstrategico reaches this class through its id property, as in
 * objetivoEstrategico.id().objCodigo.eq(value).
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QObjetivoEstrategicoPK is a Querydsl query type for ObjetivoEstrategicoPK
 */
public class QObjetivoEstrategicoPK extends BeanPath<ObjetivoEstrategicoPK> {

    private static final long serialVersionUID = -860234724L;

    /**
     * Standalone root for the key type. Inside entity queries, the path built from the entity's id
     * property is the one used instead.
     */
    public static final QObjetivoEstrategicoPK objetivoEstrategicoPK = new QObjetivoEstrategicoPK("objetivoEstrategicoPK");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> objCodigo = createNumber("objCodigo", Long.class);

    public QObjetivoEstrategicoPK(String variable) {
        super(ObjetivoEstrategicoPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QObjetivoEstrategicoPK(Path<? extends ObjetivoEstrategicoPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QObjetivoEstrategicoPK(PathMetadata metadata) {
        super(ObjetivoEstrategicoPK.class, metadata);
    }

}
