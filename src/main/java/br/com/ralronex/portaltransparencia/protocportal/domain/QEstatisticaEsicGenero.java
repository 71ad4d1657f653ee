/*
 * Exposes the properties of EstatisticaEsicGenero as typed Querydsl paths, one per property,
 * created in field initializers with each instance. There are no related entity paths, so each of
 * the three constructors just passes the type and path metadata to EntityPathBase without any
 * PathInits.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.portaltransparencia.protocportal.domain.enums.GeneroEsic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QEstatisticaEsicGenero is a Querydsl query type for EstatisticaEsicGenero
 */
public class QEstatisticaEsicGenero extends EntityPathBase<EstatisticaEsicGenero> {

    private static final long serialVersionUID = -477855119L;

    /**
     * Shared root path with the alias "estatisticaEsicGenero"; use a new instance with another
     * name when the entity appears twice in one query.
     */
    public static final QEstatisticaEsicGenero estatisticaEsicGenero = new QEstatisticaEsicGenero("estatisticaEsicGenero");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    /**
     * Comparisons on this path take GeneroEsic constants, not strings.
     */
    public final EnumPath<GeneroEsic> genero = createEnum("genero", GeneroEsic.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * quantidade is typed Integer while the other numeric paths are Long, so values compared with
     * it must be Integer.
     */
    public final NumberPath<Integer> quantidade = createNumber("quantidade", Integer.class);

    public QEstatisticaEsicGenero(String variable) {
        super(EstatisticaEsicGenero.class, PathMetadataFactory.forVariable(variable));
    }

    public QEstatisticaEsicGenero(Path<? extends EstatisticaEsicGenero> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEstatisticaEsicGenero(PathMetadata metadata) {
        super(EstatisticaEsicGenero.class, metadata);
    }

}
