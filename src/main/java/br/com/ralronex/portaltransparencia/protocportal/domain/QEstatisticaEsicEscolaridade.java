/*
 * Exposes the properties of EstatisticaEsicEscolaridade as typed Querydsl paths, one per property,
 * created in field initializers with each instance. There are no related entity paths, so each of
 * the three constructors just passes the type and path metadata to EntityPathBase and needs no
 * PathInits.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.portaltransparencia.protocportal.domain.enums.EscolaridadeEsic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QEstatisticaEsicEscolaridade is a Querydsl query type for EstatisticaEsicEscolaridade
 */
public class QEstatisticaEsicEscolaridade extends EntityPathBase<EstatisticaEsicEscolaridade> {

    private static final long serialVersionUID = 1233050851L;

    /**
     * Shared root path with the alias "estatisticaEsicEscolaridade"; build another instance under
     * a different name to use the entity twice in one query.
     */
    public static final QEstatisticaEsicEscolaridade estatisticaEsicEscolaridade = new QEstatisticaEsicEscolaridade("estatisticaEsicEscolaridade");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    /**
     * Comparisons on this path take EscolaridadeEsic constants, not strings.
     */
    public final EnumPath<EscolaridadeEsic> escolaridade = createEnum("escolaridade", EscolaridadeEsic.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * quantidade is typed Integer while the other numeric paths are Long, so values compared with
     * it must be Integer.
     */
    public final NumberPath<Integer> quantidade = createNumber("quantidade", Integer.class);

    public QEstatisticaEsicEscolaridade(String variable) {
        super(EstatisticaEsicEscolaridade.class, PathMetadataFactory.forVariable(variable));
    }

    public QEstatisticaEsicEscolaridade(Path<? extends EstatisticaEsicEscolaridade> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEstatisticaEsicEscolaridade(PathMetadata metadata) {
        super(EstatisticaEsicEscolaridade.class, metadata);
    }

}
