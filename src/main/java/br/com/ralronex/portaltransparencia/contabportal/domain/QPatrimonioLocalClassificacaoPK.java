/*
 * Exposes the columns of the composite key PatrimonioLocalClassificacaoPK as typed paths, usually
 * reached through QPatrimonioLocalClassificacao.id(). Because it extends BeanPath, it acts as an
 * embedded value under a parent path rather than a query root. It holds no nested objects, so it
 * takes no PathInits.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPatrimonioLocalClassificacaoPK is a Querydsl query type for PatrimonioLocalClassificacaoPK
 */
public class QPatrimonioLocalClassificacaoPK extends BeanPath<PatrimonioLocalClassificacaoPK> {

    private static final long serialVersionUID = 609111518L;

    /**
     * Standalone instance under its own variable. Conditions on a parent entity's key should start
     * from that parent's id() so they join to the right alias.
     */
    public static final QPatrimonioLocalClassificacaoPK patrimonioLocalClassificacaoPK = new QPatrimonioLocalClassificacaoPK("patrimonioLocalClassificacaoPK");

    public final StringPath classificacao = createString("classificacao");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> modelo = createNumber("modelo", Long.class);

    public QPatrimonioLocalClassificacaoPK(String variable) {
        super(PatrimonioLocalClassificacaoPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QPatrimonioLocalClassificacaoPK(Path<? extends PatrimonioLocalClassificacaoPK> path) {
        // Keeps the given path's type and metadata, so the key stays placed under its parent
        // property in generated queries.
        super(path.getType(), path.getMetadata());
    }

    public QPatrimonioLocalClassificacaoPK(PathMetadata metadata) {
        super(PatrimonioLocalClassificacaoPK.class, metadata);
    }

}
