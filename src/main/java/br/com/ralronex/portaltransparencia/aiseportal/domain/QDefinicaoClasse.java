package br.com.ralronex.portaltransparencia.aiseportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

/**
 * QDefinicaoClasse is a Querydsl query type for DefinicaoClasse
 */
@Generated("com.querydsl.codegen.EntitySerializer")
public class QDefinicaoClasse extends EntityPathBase<DefinicaoClasse> {

    private static final long serialVersionUID = -451028607L;

    public static final QDefinicaoClasse definicaoClasse = new QDefinicaoClasse("definicaoClasse");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QDefinicaoClasse(String variable) {
        super(DefinicaoClasse.class, PathMetadataFactory.forVariable(variable));
    }

    public QDefinicaoClasse(Path<? extends DefinicaoClasse> path) {
        super(path.getType(), path.getMetadata());
    }

    public QDefinicaoClasse(PathMetadata metadata) {
        super(DefinicaoClasse.class, metadata);
    }

}
