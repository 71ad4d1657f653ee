/*
 * Querydsl path type for CLEntidade that exposes each mapped attribute as a typed path, such as
 * cLEntidade.nome for string comparisons or cLEntidade.tipo for EntidadeTipo checks. Every
 * property is a simple value path, so there is no PathInits handling, and all three constructors
 * pass straight to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain;

import br.com.ralronex.core.enumerable.common.EntidadeTipo;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCLEntidade is a Querydsl query type for CLEntidade
 */
public class QCLEntidade extends EntityPathBase<CLEntidade> {

    private static final long serialVersionUID = -1573922490L;

    public static final QCLEntidade cLEntidade = new QCLEntidade("cLEntidade");

    public final NumberPath<Long> bairro = createNumber("bairro", Long.class);

    public final StringPath cep = createString("cep");

    public final NumberPath<Long> cidade = createNumber("cidade", Long.class);

    public final StringPath cnpj = createString("cnpj");

    public final StringPath entidadePrincipal = createString("entidadePrincipal");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> logradouro = createNumber("logradouro", Long.class);

    public final StringPath nome = createString("nome");

    public final StringPath telefone = createString("telefone");

    /**
     * tipo is an EnumPath, so predicates compare it against EntidadeTipo constants rather than
     * against strings or numbers.
     */
    public final EnumPath<EntidadeTipo> tipo = createEnum("tipo", EntidadeTipo.class);

    public final StringPath uf = createString("uf");

    public QCLEntidade(String variable) {
        super(CLEntidade.class, PathMetadataFactory.forVariable(variable));
    }

    public QCLEntidade(Path<? extends CLEntidade> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * QExercicioPK uses this constructor with forProperty("entidade") to root this path under its
     * entidade property.
     */
    public QCLEntidade(PathMetadata metadata) {
        super(CLEntidade.class, metadata);
    }

}
