/*
 * Exposes the properties of EstatisticaEsicMensal as typed Querydsl paths, created in field
 * initializers with each instance. It has no related entity paths, so each of the three
 * constructors only hands the type and path metadata to EntityPathBase, without PathInits.
 */
package br.com.ralronex.portaltransparencia.protocportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QEstatisticaEsicMensal is a Querydsl query type for EstatisticaEsicMensal
 */
public class QEstatisticaEsicMensal extends EntityPathBase<EstatisticaEsicMensal> {

    private static final long serialVersionUID = -306067289L;

    /**
     * Shared root path with the alias "estatisticaEsicMensal"; use a new instance with another
     * name when the entity appears twice in one query.
     */
    public static final QEstatisticaEsicMensal estatisticaEsicMensal = new QEstatisticaEsicMensal("estatisticaEsicMensal");

    /**
     * The counters atendidos, cancelados, indeferidos and pedidos are Integer paths, like mes,
     * while entidade, exercicio and id are Long, so arguments must use the matching boxed type.
     */
    public final NumberPath<Integer> atendidos = createNumber("atendidos", Integer.class);

    public final NumberPath<Integer> cancelados = createNumber("cancelados", Integer.class);

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Integer> indeferidos = createNumber("indeferidos", Integer.class);

    /**
     * mes is a plain Integer path with no range check here; any bound on its values comes from the
     * data or the caller.
     */
    public final NumberPath<Integer> mes = createNumber("mes", Integer.class);

    public final NumberPath<Integer> pedidos = createNumber("pedidos", Integer.class);

    public QEstatisticaEsicMensal(String variable) {
        super(EstatisticaEsicMensal.class, PathMetadataFactory.forVariable(variable));
    }

    public QEstatisticaEsicMensal(Path<? extends EstatisticaEsicMensal> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEstatisticaEsicMensal(PathMetadata metadata) {
        super(EstatisticaEsicMensal.class, metadata);
    }

}
