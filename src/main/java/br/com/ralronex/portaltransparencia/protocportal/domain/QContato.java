/*
 * Querydsl path type for the embeddable Contato. It extends BeanPath rather than EntityPathBase,
 * since Contato has no identity of its own. It exposes string paths for phone, mobile and email,
 * and QPessoa reaches it through its contato path.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QContato is a Querydsl query type for Contato
 */
public class QContato extends BeanPath<Contato> {

    private static final long serialVersionUID = 1062392531L;

    public static final QContato contato = new QContato("contato");

    public final StringPath celular = createString("celular");

    public final StringPath email = createString("email");

    public final StringPath telefone = createString("telefone");

    public QContato(String variable) {
        super(Contato.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, which is how an owning query type attaches
     * this one to its own property.
     */
    public QContato(Path<? extends Contato> path) {
        super(path.getType(), path.getMetadata());
    }

    public QContato(PathMetadata metadata) {
        super(Contato.class, metadata);
    }

}
