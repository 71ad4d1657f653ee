/*
 * Builds Querydsl path expressions for EnderecoPessoaPK, so queries can refer to its codigo number
 * and its nested pessoa path. It extends BeanPath rather than EntityPathBase. Every constructor
 * ends in the three-argument one, which passes the metadata and PathInits to BeanPath. That
 * constructor builds pessoa at once only when the inits mark it; otherwise pessoa() builds it on
 * first call and keeps it in the field.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QEnderecoPessoaPK is a Querydsl query type for EnderecoPessoaPK
 */
@SuppressWarnings("all")
public class QEnderecoPessoaPK extends BeanPath<EnderecoPessoaPK> {

    private static final long serialVersionUID = 1164830730L;

    /**
     * DIRECT2 sets how deep nested paths such as pessoa are built eagerly when this type is used
     * as the root variable.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEnderecoPessoaPK enderecoPessoaPK = new QEnderecoPessoaPK("enderecoPessoaPK");

    public final NumberPath<Long> codigo = createNumber("codigo", Long.class);

    protected QPessoa pessoa;

    public QEnderecoPessoaPK(String variable) {
        this(EnderecoPessoaPK.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEnderecoPessoaPK(Path<? extends EnderecoPessoaPK> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEnderecoPessoaPK(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEnderecoPessoaPK(PathMetadata metadata, PathInits inits) {
        this(EnderecoPessoaPK.class, metadata, inits);
    }

    public QEnderecoPessoaPK(Class<? extends EnderecoPessoaPK> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.pessoa = inits.isInitialized("pessoa") ? new QPessoa(forProperty("pessoa"), inits.get("pessoa")) : null;
    }

    public QPessoa pessoa() {
        if (pessoa == null) {
            pessoa = new QPessoa(forProperty("pessoa"));
        }
        return pessoa;
    }

}
