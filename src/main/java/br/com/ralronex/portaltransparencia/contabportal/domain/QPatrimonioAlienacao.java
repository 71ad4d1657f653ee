/*
 * Gives Querydsl typed access to PatrimonioAlienacao through two string paths, a Long id and an
 * enum path, all built in field initialisers. With no nested entity paths, the constructors only
 * pass type and metadata to EntityPathBase.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain;

import br.com.ralronex.portaltransparencia.contabportal.domain.enums.TipoAlienacao;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPatrimonioAlienacao is a Querydsl query type for PatrimonioAlienacao
 */
public class QPatrimonioAlienacao extends EntityPathBase<PatrimonioAlienacao> {

    private static final long serialVersionUID = -1045464920L;

    /**
     * Default root path whose variable name doubles as the query alias for the entity.
     */
    public static final QPatrimonioAlienacao patrimonioAlienacao = new QPatrimonioAlienacao("patrimonioAlienacao");

    public final StringPath descricao = createString("descricao");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath tipo = createString("tipo");

    /**
     * An EnumPath, so conditions on it take TipoAlienacao constants, while tipo next to it is
     * compared as a plain string.
     */
    public final EnumPath<TipoAlienacao> tipoAquisicao = createEnum("tipoAquisicao", TipoAlienacao.class);

    public QPatrimonioAlienacao(String variable) {
        super(PatrimonioAlienacao.class, PathMetadataFactory.forVariable(variable));
    }

    public QPatrimonioAlienacao(Path<? extends PatrimonioAlienacao> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPatrimonioAlienacao(PathMetadata metadata) {
        super(PatrimonioAlienacao.class, metadata);
    }

}
