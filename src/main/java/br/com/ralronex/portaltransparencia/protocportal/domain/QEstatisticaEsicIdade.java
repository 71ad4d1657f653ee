/*
 * Exposes the properties of EstatisticaEsicIdade as typed Querydsl paths, one per property,
 * created in field initializers with each instance. There are no related entity paths, so each of
 * the three constructors only passes the type and path metadata to EntityPathBase, without
 * PathInits.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import br.com.ralronex.portaltransparencia.protocportal.domain.enums.FaixaEtariaEsic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QEstatisticaEsicIdade is a Querydsl query type for EstatisticaEsicIdade
 */
public class QEstatisticaEsicIdade extends EntityPathBase<EstatisticaEsicIdade> {

    private static final long serialVersionUID = -1260535960L;

    /**
     * Shared root path with the alias "estatisticaEsicIdade"; use a new instance with another name
     * when the entity appears twice in one query.
     */
    public static final QEstatisticaEsicIdade estatisticaEsicIdade = new QEstatisticaEsicIdade("estatisticaEsicIdade");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    /**
     * Comparisons on this path take FaixaEtariaEsic constants, not strings.
     */
    public final EnumPath<FaixaEtariaEsic> faixaEtaria = createEnum("faixaEtaria", FaixaEtariaEsic.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * quantidade is typed Integer while the other numeric paths are Long, so values compared with
     * it must be Integer.
     */
    public final NumberPath<Integer> quantidade = createNumber("quantidade", Integer.class);

    public QEstatisticaEsicIdade(String variable) {
        super(EstatisticaEsicIdade.class, PathMetadataFactory.forVariable(variable));
    }

    public QEstatisticaEsicIdade(Path<? extends EstatisticaEsicIdade> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEstatisticaEsicIdade(PathMetadata metadata) {
        super(EstatisticaEsicIdade.class, metadata);
    }

}
