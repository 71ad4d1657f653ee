/*
 * Exposes the NotaExplicativa entity's properties as typed Querydsl paths for building predicates,
 * projections and ordering. It also provides a static root alias and three constructors that only
 * forward the type and metadata, since the model has no association to initialise.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import br.com.ralronex.portaltransparencia.enums.TipoNotaExplicativa;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QNotaExplicativa extends EntityPathBase<NotaExplicativa> {

    private static final long serialVersionUID = 474846164L;

    /**
     * Named with a trailing 1 because an instance field called notaExplicativa already exists, and
     * Java does not allow two fields of the same name in one class.
     */
    public static final QNotaExplicativa notaExplicativa1 = new QNotaExplicativa("notaExplicativa1");

    public final NumberPath<Long> entidade = createNumber("entidade", Long.class);

    public final NumberPath<Long> exercicio = createNumber("exercicio", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath imgPath = createString("imgPath");

    public final StringPath link = createString("link");

    public final StringPath notaExplicativa = createString("notaExplicativa");

    public final StringPath path = createString("path");

    /**
     * An EnumPath, so filters compare against TipoNotaExplicativa constants rather than strings.
     */
    public final EnumPath<TipoNotaExplicativa> tipoNotaExplicativa = createEnum("tipoNotaExplicativa", TipoNotaExplicativa.class);

    public final StringPath titulo = createString("titulo");

    public QNotaExplicativa(String variable) {
        super(NotaExplicativa.class, PathMetadataFactory.forVariable(variable));
    }

    public QNotaExplicativa(Path<? extends NotaExplicativa> path) {
        super(path.getType(), path.getMetadata());
    }

    public QNotaExplicativa(PathMetadata metadata) {
        super(NotaExplicativa.class, metadata);
    }

}
