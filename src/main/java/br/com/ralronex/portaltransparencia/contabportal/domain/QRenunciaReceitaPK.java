/*
 * Querydsl path for the key type RenunciaReceitaPK, made of three Long paths: entidade, exercicio
 * and id. It extends BeanPath rather than EntityPathBase. It models a value reached as
 * QRenunciaReceita's id property, not an entity of its own.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QRenunciaReceitaPK is a Querydsl query type for RenunciaReceitaPK
 */
public class QRenunciaReceitaPK extends BeanPath<RenunciaReceitaPK> {

    private static final long serialVersionUID = 537061534L;

    /**
     * Standalone instance with its own variable; paths reached through QRenunciaReceita.id() carry
     * that entity's metadata instead.
     */
    public static final QRenunciaReceitaPK renunciaReceitaPK = new QRenunciaReceitaPK("renunciaReceitaPK");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QRenunciaReceitaPK(String variable) {
        super(RenunciaReceitaPK.class, PathMetadataFactory.forVariable(variable));
    }

    public QRenunciaReceitaPK(Path<? extends RenunciaReceitaPK> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRenunciaReceitaPK(PathMetadata metadata) {
        super(RenunciaReceitaPK.class, metadata);
    }

}
