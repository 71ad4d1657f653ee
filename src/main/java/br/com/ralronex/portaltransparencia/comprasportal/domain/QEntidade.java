/*
 * Describes Entidade's columns as Querydsl paths: Long references, text fields and the tipo enum,
 * for use in filters, ordering and projections. It holds no nested entity paths, so unlike the
 * path types that take PathInits, its three constructors hand type and metadata straight to
 * EntityPathBase, and every property is usable as soon as construction ends.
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
 * QEntidade is a Querydsl query type for Entidade
 */
public class QEntidade extends EntityPathBase<Entidade> {

    private static final long serialVersionUID = 621960733L;

    /**
     * Static root instance whose alias is the string given here.
     */
    public static final QEntidade entidade = new QEntidade("entidade");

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
     * Comparisons on tipo take EntidadeTipo constants, so only values of that enum can be matched.
     */
    public final EnumPath<EntidadeTipo> tipo = createEnum("tipo", EntidadeTipo.class);

    public final StringPath uf = createString("uf");

    public QEntidade(String variable) {
        super(Entidade.class, PathMetadataFactory.forVariable(variable));
    }

    public QEntidade(Path<? extends Entidade> path) {
        // Taking the type from the given path lets a subtype of Entidade keep its own type.
        super(path.getType(), path.getMetadata());
    }

    public QEntidade(PathMetadata metadata) {
        super(Entidade.class, metadata);
    }

}
