/*
 * Querydsl path model of FonteRecursoPadrao. Each property is a plain string or Long path, so it
 * has no entity links, no PathInits and no lazy accessors. Its three constructors pass the type
 * and metadata straight to EntityPathBase. QFonteRecurso reaches it through its codigofontepadrao
 * link, and the static instance works as a standalone query root.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QFonteRecursoPadrao is a Querydsl query type for FonteRecursoPadrao
 */
public class QFonteRecursoPadrao extends EntityPathBase<FonteRecursoPadrao> {

    private static final long serialVersionUID = 179327191L;

    /**
     * Static root with the alias "fonteRecursoPadrao"; paths reached from QFonteRecurso carry that
     * entity's alias instead.
     */
    public static final QFonteRecursoPadrao fonteRecursoPadrao = new QFonteRecursoPadrao("fonteRecursoPadrao");

    /**
     * cdfontepadrao is a string path while the other codigo properties are Long paths, so it is
     * filtered with string operations such as eq or like against text.
     */
    public final StringPath cdfontepadrao = createString("cdfontepadrao");

    public final NumberPath<Long> codigoaplicacao = createNumber("codigoaplicacao", Long.class);

    public final NumberPath<Long> codigoclassificacao = createNumber("codigoclassificacao", Long.class);

    public final NumberPath<Long> codigodesdobramento = createNumber("codigodesdobramento", Long.class);

    public final NumberPath<Long> codigodestinacao = createNumber("codigodestinacao", Long.class);

    public final NumberPath<Long> codigodetalhamento = createNumber("codigodetalhamento", Long.class);

    public final NumberPath<Long> codigoespecificacao = createNumber("codigoespecificacao", Long.class);

    public final NumberPath<Long> codigofontepadraotce = createNumber("codigofontepadraotce", Long.class);

    public final NumberPath<Long> codigogrupo = createNumber("codigogrupo", Long.class);

    public final NumberPath<Long> codigoorigem = createNumber("codigoorigem", Long.class);

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> identificadoruso = createNumber("identificadoruso", Long.class);

    public final NumberPath<Long> idfontearea = createNumber("idfontearea", Long.class);

    public final NumberPath<Long> idfonteareaded = createNumber("idfonteareaded", Long.class);

    public final StringPath ordvinc = createString("ordvinc");

    public QFonteRecursoPadrao(String variable) {
        // No init set is needed because none of the properties here are entities.
        super(FonteRecursoPadrao.class, PathMetadataFactory.forVariable(variable));
    }

    public QFonteRecursoPadrao(Path<? extends FonteRecursoPadrao> path) {
        // The runtime type is taken from the given path, so a path to a subtype of
        // FonteRecursoPadrao keeps that subtype.
        super(path.getType(), path.getMetadata());
    }

    public QFonteRecursoPadrao(PathMetadata metadata) {
        super(FonteRecursoPadrao.class, metadata);
    }

}
