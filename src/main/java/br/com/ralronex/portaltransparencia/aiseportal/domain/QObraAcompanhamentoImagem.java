/*
 * Querydsl query type for ObraAcompanhamentoImagem: each public final field is a typed path to one
 * entity property, used to build type-checked predicates and projections. The static instance is a
 * default alias. The three constructors root the type at a variable name, take another path's type
 * and metadata, or attach it under given metadata.
 */
package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QObraAcompanhamentoImagem is a Querydsl query type for ObraAcompanhamentoImagem
 */
@SuppressWarnings("all")
public class QObraAcompanhamentoImagem extends EntityPathBase<ObraAcompanhamentoImagem> {

    private static final long serialVersionUID = 511714157L;

    public static final QObraAcompanhamentoImagem obraAcompanhamentoImagem = new QObraAcompanhamentoImagem("obraAcompanhamentoImagem");

    public final NumberPath<Long> acompanhamento = createNumber("acompanhamento", Long.class);

    /**
     * Typed as an array path with Byte elements, so the binary content can be addressed whole or
     * element by element.
     */
    public final ArrayPath<byte[], Byte> arquivo = createArray("arquivo", byte[].class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idOrdemServico = createNumber("idOrdemServico", Long.class);

    public final StringPath nomeArquivo = createString("nomeArquivo");

    public QObraAcompanhamentoImagem(String variable) {
        super(ObraAcompanhamentoImagem.class, PathMetadataFactory.forVariable(variable));
    }

    public QObraAcompanhamentoImagem(Path<? extends ObraAcompanhamentoImagem> path) {
        // Keeps the given path's own type, which may be a subclass of ObraAcompanhamentoImagem.
        super(path.getType(), path.getMetadata());
    }

    public QObraAcompanhamentoImagem(PathMetadata metadata) {
        super(ObraAcompanhamentoImagem.class, metadata);
    }

}
