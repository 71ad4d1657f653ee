/*
 * Querydsl path type for PROTOCEntidade with only id and nome paths. There are no nested paths, so
 * no PathInits are needed and each constructor hands straight to EntityPathBase. The static
 * pROTOCEntidade instance is the default query variable.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPROTOCEntidade is a Querydsl query type for PROTOCEntidade
 */
public class QPROTOCEntidade extends EntityPathBase<PROTOCEntidade> {

    private static final long serialVersionUID = 1793245607L;

    /**
     * The variable name is the class name with its first letter lowered, which is why it reads
     * pROTOCEntidade.
     */
    public static final QPROTOCEntidade pROTOCEntidade = new QPROTOCEntidade("pROTOCEntidade");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath nome = createString("nome");

    public QPROTOCEntidade(String variable) {
        super(PROTOCEntidade.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata of another path, so a key or owner path can attach this type to
     * one of its properties.
     */
    public QPROTOCEntidade(Path<? extends PROTOCEntidade> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPROTOCEntidade(PathMetadata metadata) {
        super(PROTOCEntidade.class, metadata);
    }

}
