/*
 * Describes the TemplateExercicio entity for Querydsl with three numeric leaf paths, entidade,
 * exercicioInicio and id, all built as the object is created. Unlike in QPerguntaFrequentePK,
 * entidade here is a plain Long path, so filtering by it compares numbers and offers no join to an
 * entity path.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QTemplateExercicio is a Querydsl query type for TemplateExercicio
 */
public class QTemplateExercicio extends EntityPathBase<TemplateExercicio> {

    private static final long serialVersionUID = -524410189L;

    public static final QTemplateExercicio templateExercicio = new QTemplateExercicio("templateExercicio");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    /**
     * Typed as Long, so comparisons such as goe or lt on it build numeric predicates.
     */
    public final NumberPath<Long> exercicioInicio = createNumber("exercicioInicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QTemplateExercicio(String variable) {
        super(TemplateExercicio.class, PathMetadataFactory.forVariable(variable));
    }

    public QTemplateExercicio(Path<? extends TemplateExercicio> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTemplateExercicio(PathMetadata metadata) {
        super(TemplateExercicio.class, metadata);
    }

}
